/*
 * States a Request2 can be in: queued, being processed, or invalidated.
 */
package com.zomato.mqtt

internal enum class RequestStatus {
    QUEUED,
    PROCESSING,
    INVALIDATED
}
