/*
 * Describes the cart payload as Gson reads it: status and code, payment method details, the user
 * block, a list of cart sections and several payment settings. Every field is nullable, so a key
 * missing from the JSON leaves that field null.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails

/**
 * Some property names differ from their JSON keys, such as paymentLoaderDuration, which is read
 * from cancel_order_time. Only the SerializedName value decides the key, so renaming a property
 * leaves parsing unchanged.
 */
data class ZomalandCartResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("code") val code: Int?,
    @Expose @SerializedName("payment_methods_details") val paymentMethodDetails: PaymentMethodsDetails?,
    @Expose @SerializedName("user_details") val userModel: ZomalandUserModel?,
    @Expose @SerializedName("sections") val sections: List<ZomalandCartItem>?,
    @Expose @SerializedName("payment_criteria") val paymentCriteria: String?,
    @Expose @SerializedName("payment_params") val paymentParams: String?,
    @Expose @SerializedName("online_payment_flag") val onlinePaymentFlag: String?,
    @Expose @SerializedName("cancel_order_time") val paymentLoaderDuration: Double?,
    @Expose @SerializedName("disable_success_animation") val disableSuccessAnimation: Boolean?
)
