/*
 * Holds one booking moment as separate day, month and time strings plus the raw date-time, as read
 * by Gson.
 */
package com.zomato.android.book.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class it compares by all four fields, and Serializable lets instances be stored in
 * serialized form.
 */
data class BookingTime(
        @SerializedName("day")
        @Expose
        val day: String?,
        @SerializedName("month")
        @Expose
        val month: String?,
        @SerializedName("time")
        @Expose
        val time: String?,
        @SerializedName("raw_date_time")
        @Expose
        val rawDateTime: String?) : Serializable
