/*
 * Models the reply to a resend request, exposing the retry count, the poll interval, the message
 * and a numeric status that PaymentUtils derives.
 */
package com.zomato.library.payments.models.resend

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.common.PaymentUtils

class ResendStatusResponse {
    @SerializedName("retry_count")
    @Expose
    private var retryCount: Int = 0

    @SerializedName("status")
    @Expose
    private val status: String? = ""

    @SerializedName("track_id")
    @Expose
    private val trackId: String? = ""

    @SerializedName("poll_interval")
    @Expose
    private val pollInterval: Int = 5

    @SerializedName("message")
    @Expose
    private val message: String? = ""

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getPollInterval(): Int {
        return pollInterval
    }

    fun getMessage(): String {
        // A null from the JSON becomes an empty string.
        return if (message == null) {
            ""
        } else message
    }

    val statusType: Int
        get() = PaymentUtils.toStatusCode(status)

    class ResendStatusContainer {
        @SerializedName("response")
        @Expose
        val response: ResendStatusResponse? = null
    }
}
