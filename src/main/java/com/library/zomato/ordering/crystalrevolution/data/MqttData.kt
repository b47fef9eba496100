/*
 * Gson model holding the SubscriptionRequest parsed from the JSON key subscriber_channel; null
 * when that key is missing.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.mqtt.SubscriptionRequest

data class MqttData(
    @SerializedName("subscriber_channel")
    @Expose
    val subscriberChannel: SubscriptionRequest?
)
