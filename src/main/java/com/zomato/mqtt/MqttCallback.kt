/*
 * Lets the host app receive connection, subscription and publish events from the MQTT code, and
 * supplies logging hooks.
 */
package com.zomato.mqtt

interface MqttCallback {
    //Event callbacks
    fun onConnected()

    fun onReconnecting()

    fun onDisconnected()

    fun onRequest(requestType: ExternalRequestType, topics: String)

    fun onSubscribed(topic: String)

    fun onUnsubscribed(topic: String)

    fun onTopicError(topic: String)

    fun onPublished(message: String)

    fun onConnectionFailed(reason: String)

    //Logger
    fun logMessage(message: String)

    /**
     * The parameter e defaults to null, so Kotlin callers may log without passing an exception.
     */
    fun logException(TAG: String, message: String, e: Exception? = null)

    fun logEvent(TAG: String, message: String, isError: Boolean)
}
