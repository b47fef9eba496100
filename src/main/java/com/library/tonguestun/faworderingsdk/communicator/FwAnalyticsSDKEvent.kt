/*
 * Carries an analytics event's name, its properties and which sinks receive it.
 */
package com.library.tonguestun.faworderingsdk.communicator

data class FwAnalyticsSDKEvent(
    val eventName: String,
    val properties: Map<String, Any?>?,
    val pushToCleverTap: Boolean = false,
    val pushToJumbo: Boolean = true
)
