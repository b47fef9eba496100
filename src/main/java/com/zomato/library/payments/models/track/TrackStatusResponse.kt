/*
 * Models the reply to a payment completion call, giving a track id and message that are never null
 * and a numeric status from PaymentUtils.
 */
package com.zomato.library.payments.models.track

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.common.PaymentUtils

class TrackStatusResponse {
    @SerializedName("status")
    @Expose
    private val status = ""

    @SerializedName("track_id")
    @Expose
    private val trackId: String? = ""

    @SerializedName("message")
    @Expose
    private val message: String? = ""

    fun getTrackId(): String {
        // Returns an empty string when track_id is null, so callers never get null.
        return if (trackId == null) {
            ""
        } else trackId
    }

    fun getMessage(): String {
        return if (message == null) {
            ""
        } else message
    }

    val statusType: Int
        get() = PaymentUtils.toStatusCode(status)

    class TrackStatusContainer {
        @SerializedName("response")
        @Expose
        val response: TrackStatusResponse? = null
    }
}
