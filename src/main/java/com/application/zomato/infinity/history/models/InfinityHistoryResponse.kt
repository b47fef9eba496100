/*
 * Holds one page of history: its sections, a message for when there are no bookings, and a
 * has_more flag.
 */
package com.application.zomato.infinity.history.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * BookingHistoryViewModel reads any nonzero hasMore as more pages to fetch.
 */
data class InfinityHistoryResponse(
    @Expose
    @SerializedName("sections")
    val sectionList: List<InfinityHistoryData>?,
    @Expose
    @SerializedName("zero_booking_message")
    val noBookingText: String?,
    @Expose
    @SerializedName("has_more")
    val hasMore: Int
)
