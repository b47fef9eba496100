/*
 * Holds the result of placing an order: status and message, track and order ids, checkout and
 * response URLs, inserted card id, flow type, an optional intent and a ticket deeplink.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.PackageUri

/**
 * isJusPayBrowserSupported keeps the raw Int from juspay_browser_support rather than a Boolean, so
 * callers must compare the number themselves. The null defaults on intent and ticketDeeplink apply
 * only when Kotlin code calls the constructor and leaves them out.
 */
data class ZomalandPlaceOrderResponse(

    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName(value = "message", alternate = ["error_message"]) val message: String?,
    @Expose @SerializedName("track_id") val trackID: String?,
    @Expose @SerializedName("checkout_url") val checkoutURL: String?,
    @Expose @SerializedName("response_url") val responseURL: String?,
    @Expose @SerializedName("inserted_card_id") val insertedCardID: Int?,
    @Expose @SerializedName("juspay_browser_support") val isJusPayBrowserSupported: Int?,
    @Expose @SerializedName("order_id") val orderID: String?,
    @Expose @SerializedName("flow_type") val flowType: String?,
    @Expose @SerializedName("intent") val intent: PackageUri? = null,
    @Expose @SerializedName("ticket_detail_deeplink") val ticketDeeplink: String ?= null
)
