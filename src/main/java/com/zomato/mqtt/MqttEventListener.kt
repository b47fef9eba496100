/*
 * Defines the callbacks for an MQTT client's events, together with trigger methods whose default
 * bodies forward to them. An implementer writes only the on-callbacks, and the client calls only
 * the triggers. Connection, subscribe, unsubscribe and publish each have a success and a failure
 * pair, and errors and requests carry a tag or a request type.
 */
package com.zomato.mqtt

/**
 * Receives what a [ZMqttClient] does: the client calls the trigger methods, each of which hands
 * the event to the matching callback.
 */
interface MqttEventListener {

    fun onError(tag: String, message: String, e: Exception?)

    fun onRequest(requestType: ExternalRequestType, topics: String)

    fun onMessageReceived(id: String, topic: String, retained: Boolean)

    fun onConnected()

    fun onConnectFail()

    fun onDisconnected()

    fun onSubscribed(topics: String)

    fun onSubscribeFail(topics: String)

    fun onUnsubscribed(topics: String)

    fun onUnsubscribeFail(topics: String)

    fun onPublished(topic: String)

    fun onPublishFail(topic: String)

    fun triggerMqttEvent(requestType: ExternalRequestType, topics: String) = onRequest(requestType, topics)

    /**
     * The exception defaults to null, so a trace without a cause can be raised with just a tag and
     * a message.
     */
    fun triggerTraceEvent(tag: String, message: String, e: Exception? = null) = onError(tag, message, e)

    fun triggerMessageNewnessStatus(id: String, topic: String, isNewMessage: Boolean) =
        onMessageReceived(id, topic, isNewMessage)

    fun triggerConnectionCallback() = onConnected()

    /** Called when a connect attempt fails. */
    fun triggerKeepAlive() = onConnectFail()

    /**
     * A lost connection reaches implementers as onDisconnected.
     */
    fun triggerConnectionLost() = onDisconnected()

    fun triggerSubscribedTopic(topics: String) = onSubscribed(topics)

    fun triggerSubscribeTopicFailure(topics: String) = onSubscribeFail(topics)

    fun triggeredUnsubscribedTopic(topics: String) = onUnsubscribed(topics)

    fun triggerUnsubscribeTopicFailure(topics: String) = onUnsubscribeFail(topics)

    fun triggerRequestStatus(topic: String) = onPublished(topic)

    fun triggerRequestFailure(topic: String) = onPublishFail(topic)
}
