/*
 * Base shape of booking replies, filled by Gson from the status and message keys.
 */
package com.zomato.android.book.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BookingBaseResponse {

    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * Compares case-insensitively, so "SUCCESS" gives true, while a null or missing status gives
     * false.
     */
    val isSuccess: Boolean
        get() = "success".equals(status, true)
}
