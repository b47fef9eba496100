/*
 * Payment reply that DealsCartRepository posts to paymentResponseLiveData. It carries status and
 * message, tracking and order ids, checkout and response URLs, an optional package intent and
 * postback parameters. The class is Serializable, so the whole reply can be handed on as one
 * object.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.PackageUri
import java.io.Serializable

class DealsCartMakePaymentResponse(
    @SerializedName("status")
    @Expose
    val status: String?,

    @SerializedName("message", alternate = ["error_message"])
    @Expose
    val message: String?,

    @SerializedName("track_id")
    @Expose
    val trackID: String?,

    @SerializedName("checkout_url")
    @Expose
    val checkoutURL: String?,

    @SerializedName("response_url")
    @Expose
    val responseURL: String?,

    @SerializedName("inserted_card_id")
    @Expose
    val insertedCardID: Int?,

    @SerializedName("juspay_browser_support")
    @Expose
    val isJusPayBrowserSupported: Int?,

    @SerializedName("deal_order_id")
    @Expose
    val dealOrderID: String?,

    @SerializedName("flow_type")
    @Expose
    val flowType: String?,

    @SerializedName("intent")
    @Expose
    val intent: PackageUri? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: HashMap<String, String>? = null

) : Serializable
