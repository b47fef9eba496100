/*
 * Single-method callback receiving any event object, possibly null.
 */
package com.library.tonguestun.faworderingsdk.basecomponent.interfaces

interface EventListener {
    fun onEvent(event: Any?)
}
