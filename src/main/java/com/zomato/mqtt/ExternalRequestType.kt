/*
 * Kinds of request passed to MqttCallback.onRequest; DIFFSUBSCRIBE has no match in the internal
 * RequestType.
 */
package com.zomato.mqtt

enum class ExternalRequestType {
    SUBSCRIBE,
    DIFFSUBSCRIBE,
    UNSUBSCRIBE,
    PUBLISH
}
