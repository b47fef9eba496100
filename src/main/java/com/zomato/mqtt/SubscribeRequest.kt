/*
 * Queued request that subscribes one MessageHandler to a list of subscriptions; its status starts
 * as QUEUED and can change later.
 */
package com.zomato.mqtt

internal class SubscribeRequest(
        val subscriptions: ArrayList<Subscription>,
        val subscriber: MessageHandler
) : Request2 {
    override var status: RequestStatus = RequestStatus.QUEUED
    override val type: RequestType = RequestType.SUBSCRIBE
}
