/*
 * Queued request to publish message on topic; its status starts as QUEUED.
 */
package com.zomato.mqtt

internal class PublishRequest(val topic: String, val message: String) : Request2 {
    override var status: RequestStatus = RequestStatus.QUEUED
    override val type: RequestType = RequestType.PUBLISH
}
