/*
 * Posts 3 to the mediator for each true emission, and 0 when the value is false or null.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

internal class BooleanFlagObserver(private val liveData: MediatorLiveData<Int>) : Observer<Boolean> {
    override fun onChanged(isEnabled: Boolean?) {
        liveData.value = if (isEnabled ?: false) 3 else 0
    }
}
