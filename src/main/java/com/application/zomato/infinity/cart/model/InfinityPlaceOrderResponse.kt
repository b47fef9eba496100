/*
 * Holds the reply to a place-order request as Gson maps it from JSON. CartRepository.placeOrder
 * publishes it to observers. Every property is nullable, so a key missing from the reply comes
 * through as null.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.PackageUri

data class InfinityPlaceOrderResponse(
    @Expose
    @SerializedName("status")
    val status:String?,
    @Expose
    @SerializedName(value = "message", alternate = ["error_message"])
    val message:String?,
    @Expose
    @SerializedName("track_id")
    val trackID:String?,
    @Expose
    @SerializedName("checkout_url")
    val checkoutURL:String?,
    @Expose
    @SerializedName("response_url")
    val responseURL:String?,
    @Expose
    @SerializedName("inserted_card_id")
    val insertedCardID:Int?,
    @Expose
    @SerializedName("juspay_browser_support")
    val isJusPayBrowserSupported:Int?,
    @Expose
    @SerializedName("infinity_order_id")
    val orderID:String?,
    @Expose
    @SerializedName("flow_type")
    val flowType: String?,
    @Expose
    @SerializedName("intent")
    val intent:PackageUri? = null
)
