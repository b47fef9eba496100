/*
 * Describes one titled section of booking history and the bookings listed under it. A response
 * carries a list of these.
 */
package com.application.zomato.infinity.history.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class InfinityHistoryData(
    @Expose
    @SerializedName("title")
    val sectionTitle: TextData?,
    @Expose
    @SerializedName("bookings")
    val bookingList: List<BookingModel>?
)
