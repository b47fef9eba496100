/*
 * Gson model of an order's tracking details: tab and res ids, its OrderStatus, PollingData and
 * MqttData blocks, a VoipConfig, a postback string passed as is, and two display fields. All
 * fields are nullable; a status string matching no OrderStatus constant is read by Gson as null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.voip.VoipConfig

data class OrderDetails(
    @SerializedName(value = "tab_id") @Expose val tabId: String?,
    @SerializedName("status") @Expose val status: OrderStatus?,
    @SerializedName("res_id") @Expose val resId: Int?,
    @SerializedName("polling_data") @Expose val pollingData: PollingData?,
    @SerializedName("mqtt_data") @Expose val mqttData: MqttData?,
    @SerializedName("voip_details") @Expose val voipDetails: VoipConfig?,
    @SerializedName("postback_params") @Expose val postbackParams: String?,
    @SerializedName("show_order_summary") @Expose val showOrderSummary: Boolean?,
    @SerializedName("business_type") @Expose val businessType: BusinessType?
)
