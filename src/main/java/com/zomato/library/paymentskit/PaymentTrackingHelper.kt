/*
 * Connects the payments SDK's tracking callback to the app's EventRequest analytics.
 * trackingMethod turns a null event name, service type or SDK version into an empty string and
 * hands them to track. track sends one event with the service type as its extra and the SDK
 * version as its source. Category, action, label and value pass through as given, nulls included.
 */
package com.zomato.library.paymentskit

import com.library.zomato.jumbo2.event.EventRequest
import payments.zomato.clientbridge.PaymentsTracker

object PaymentTrackingHelper : PaymentsTracker {

    override val trackingMethod: (eventName: String?, category: String?, action: String?, label: String?, value: String?, serviceType: String?, sdkVersion: String?) -> Unit = {
            eventName: String?, category: String?, action: String?, label: String?,
            value: String?, serviceType: String?, sdkVersion: String? ->

        track(
            eventName ?: "",
            category,
            action, label, value, serviceType ?: "", sdkVersion ?: ""
        )
    }

    fun track(
        eventName: String, category: String?,
        action: String?, label: String?,
        value: String?, serviceType: String, sdkVersion: String
    ) {
        EventRequest
            .builder()
            .setEventName(eventName)
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .setExtra(serviceType)
            .setSource(sdkVersion)
            .send()
    }
}
