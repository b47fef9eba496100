/*
 * Carries one payment status result: status, poll interval, retry count and message.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ZomalandPaymentStatusData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("poll_interval") val pollInterval: Int? = null,
    @Expose @SerializedName("retry_count") val retryCount: Int? = null,
    @Expose @SerializedName("message") val message: String? = null
)
