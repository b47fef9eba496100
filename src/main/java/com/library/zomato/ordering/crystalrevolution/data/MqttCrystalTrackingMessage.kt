/*
 * Gson wrapper with one nullable field, the payload read from the JSON key order_tracking; null
 * when that key is absent.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttCrystalTrackingMessage(
    @SerializedName("order_tracking")
    @Expose
    val mqttCrystalTrackingMessagePayload: MqttCrystalTrackingMessagePayload?
)
