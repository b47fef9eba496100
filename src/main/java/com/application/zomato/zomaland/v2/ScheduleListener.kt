/*
 * Callback contract for passing a single text message to a listener.
 */
package com.application.zomato.zomaland.v2

interface ScheduleListener {
    fun onMessage(message: String)
}
