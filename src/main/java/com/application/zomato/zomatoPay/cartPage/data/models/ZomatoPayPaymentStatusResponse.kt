/*
 * Gson model for a payment status poll reply. poll_interval is stored as delay and retry_count as
 * retryCount, and both are nullable, so callers need their own defaults.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZomatoPayPaymentStatusResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("order_id") val orderID: String?,
    @Expose @SerializedName("retry_count") val retryCount: Int?,
    @Expose @SerializedName("poll_interval") val delay: Int?
): Serializable
