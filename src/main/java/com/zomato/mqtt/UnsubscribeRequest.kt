/*
 * Queued request to unsubscribe from the listed topics; its status starts as QUEUED.
 */
package com.zomato.mqtt

internal class UnsubscribeRequest(val topics: List<String>) : Request2 {
    override var status: RequestStatus = RequestStatus.QUEUED
    override val type: RequestType = RequestType.UNSUBSCRIBE
}
