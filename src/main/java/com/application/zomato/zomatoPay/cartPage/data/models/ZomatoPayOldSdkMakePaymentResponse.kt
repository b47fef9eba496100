/*
 * Gson model for the make_payment reply on the old payment SDK path. It is Serializable, so it can
 * be placed in an intent or bundle.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.PackageUri
import java.io.Serializable

class ZomatoPayOldSdkMakePaymentResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message", alternate = ["error_message"]) val message: String?,
    @Expose @SerializedName("track_id") val trackID: String?,
    @Expose @SerializedName("checkout_url") val checkoutURL: String?,
    @Expose @SerializedName("response_url") val responseURL: String?,
    @Expose @SerializedName("inserted_card_id") val insertedCardID: Int?,
    @Expose @SerializedName("order_id") val payOrderID: String?,
    @Expose @SerializedName("juspay_browser_support") val isJusPayBrowserSupported: Int?, // for juspay
    @Expose @SerializedName("flow_type") val flowType: String?,
    @Expose @SerializedName("intent") val intent: PackageUri? = null
): Serializable
