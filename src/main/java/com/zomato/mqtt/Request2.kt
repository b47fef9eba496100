/*
 * Common shape of queued MQTT requests, with a fixed type and a mutable status.
 */
package com.zomato.mqtt

internal interface Request2 {
    val type: RequestType
    var status: RequestStatus
}
