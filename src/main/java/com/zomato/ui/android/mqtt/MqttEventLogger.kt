/*
 * Reports MQTT client callbacks to analytics. Every callback except onError sends one JumboTracker
 * event named mqtt. Its category names the callback, and where topics are given they go in the
 * label. onError instead passes only the exception to the crash logger. The logger holds no state
 * of its own.
 */
package com.zomato.ui.android.mqtt

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.mqtt.ExternalRequestType
import com.zomato.mqtt.MqttEventListener

class MqttEventLogger : MqttEventListener {

    override fun onError(tag: String, message: String, e: Exception?) {
        // tag and message are not recorded; only e reaches the crash logger.
        ZCrashLogger.logException(e)
    }

    override fun onRequest(requestType: ExternalRequestType, topics: String) {
        // The action holds the request type as a lowercase word, and the label holds the topics
        // string as received.
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("request_received")
                .setAction(when(requestType) {
                    ExternalRequestType.SUBSCRIBE -> "subscribe"
                    ExternalRequestType.DIFFSUBSCRIBE -> "diffsubscribe"
                    ExternalRequestType.UNSUBSCRIBE -> "unsubscribe"
                    ExternalRequestType.PUBLISH -> "publish"
                })
                .setLabel(topics)
                .build()
        )
    }

    override fun onMessageReceived(id: String, topic: String, retained: Boolean) {
        // The action is the message id, and the value is "1" for a retained message, else "0".
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("message_received")
                .setAction(id)
                .setLabel(topic)
                .setValue(if(retained) "1" else "0")
                .build()
        )
    }

    override fun onConnected() {
        // Connection events carry only the category, with no label, action or value.
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("connected")
                .build()
        )
    }

    override fun onConnectFail() {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("connect_fail")
                .build()
        )
    }

    override fun onDisconnected() {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("disconnected")
                .build()
        )
    }

    override fun onSubscribed(topics: String) {
        // Subscribe and unsubscribe results log the topics string as the label, with separate
        // categories for success and failure.
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("subscribed")
                .setLabel(topics)
                .build()
        )
    }

    override fun onSubscribeFail(topics: String) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("subscribe_fail")
                .setLabel(topics)
                .build()
        )
    }

    override fun onUnsubscribed(topics: String) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("unsubscribed")
                .setLabel(topics)
                .build()
        )
    }

    override fun onUnsubscribeFail(topics: String) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("unsubscribe_fail")
                .setLabel(topics)
                .build()
        )
    }

    override fun onPublished(topic: String) {
        // Publish outcomes use the single topic as the label, under published or publish_fail.
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("published")
                .setLabel(topic)
                .build()
        )
    }

    override fun onPublishFail(topic: String) {
        JumboTracker.logEventDefault(
            EventRequest.builder()
                .setEventName("mqtt")
                .setCategory("publish_fail")
                .setLabel(topic)
                .build()
        )
    }
}
