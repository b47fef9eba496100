/*
 * Models the resend OTP reply, exposing only its message and retry count, both nullable, and wraps
 * it in a Container under the response key.
 */
package com.zomato.library.payments.nativeotp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResendOTPResponse(
        @SerializedName("message") @Expose private val message: String?,
        @SerializedName("track_id") @Expose private val trackId: String?,
        @SerializedName("checkout_url") @Expose private val checkoutUrl: String?,
        @SerializedName("response_url") @Expose private val responseUrl: String?,
        @SerializedName("retry_count") @Expose private val retryCount: Int?
) {

    fun getMessage() = message

    /**
     * Returns null when retry_count is absent, so callers must check before counting.
     */
    fun getRetryCount() = retryCount

    data class Container(@SerializedName("response") @Expose private val responseContainer: ResendOTPResponse) {
        fun getResponse(): ResendOTPResponse = responseContainer
    }
}
