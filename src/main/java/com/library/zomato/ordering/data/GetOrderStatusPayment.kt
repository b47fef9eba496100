/*
 * Describes one payment status reply: a status string, a code, a message, a poll interval and a
 * retry count. No no-arg constructor exists, so Gson builds the object without running one, and
 * missing Int keys read as 0.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetOrderStatusPayment(

        @SerializedName("status")
        @Expose
        val status: String?,

        @SerializedName("code")
        @Expose
        val code: Int,

        @SerializedName("message")
        @Expose
        val message: String?,

        @SerializedName("poll_interval")
        @Expose
        val pollInterval: Int,

        @SerializedName("retry_count")
        @Expose
        val retryCount: Int
) {
    /**
     * Each constant returns its lowercase wire string from value(), which can be compared against
     * status. The status property is a plain String, so a status string that matches none of these
     * has no constant.
     */
    enum class CurrentStatus {
        SUCCESS {
            override fun value(): String {
                return "success"
            }
        },
        PENDING {
            override fun value(): String {
                return "pending"
            }
        },
        FAILED {
            override fun value(): String {
                return "failed"
            }
        };

        // Abstract method
        abstract fun value(): String
    }
}
