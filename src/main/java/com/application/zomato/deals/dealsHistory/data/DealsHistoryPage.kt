/*
 * Top-level deals history response holding a page title, timeline groups, the has_more and start
 * values, and the zero_booking_message text.
 */
package com.application.zomato.deals.dealsHistory.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealsHistoryPage(
    @SerializedName("page_title") @Expose val pageTitle: String? = null,
    @SerializedName("timeline") @Expose val timeline: List<DealsHistoryGroup>? = null,
    @SerializedName("has_more") @Expose val hasMore: Int? = null,
    @SerializedName("start") @Expose val start: Int? = null,
    @SerializedName("zero_booking_message") @Expose val zeroBookingMessage: String? = null
)
