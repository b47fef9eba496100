/*
 * Observer that unwraps Event values and runs the callback only the first time each event's
 * content is read.
 */
package com.zomato.commons.common

import androidx.lifecycle.Observer

//for consuming events(only once!) from live data
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(t: Event<T>?) {
        dispatchEvent(t)
    }

    fun dispatchEvent(t: Event<T>?) {
        t?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
