/*
 * Kinds of Request2, matching the Publish, Subscribe and Unsubscribe request classes.
 */
package com.zomato.mqtt

internal enum class RequestType {
    SUBSCRIBE,
    UNSUBSCRIBE,
    PUBLISH
}
