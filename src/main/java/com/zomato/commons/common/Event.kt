package com.zomato.commons.common

//for consuming events from live data
open class Event<out T>(private val content: T) {

    /**
     * Not synchronized, so two threads can both receive the content.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
