/*
 * Describes a booking's state text, the color for that state and its detail rows. Each field is
 * nullable, so Gson leaves it null when its key is absent.
 */
package com.application.zomato.infinity.history.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

data class BookingInfoModel(
    @Expose
    @SerializedName("state")
    val bookingState: TextData?,
    @Expose
    @SerializedName("state_color")
    val stateColor: ColorData?,
    @Expose
    @SerializedName("details")
    val detailList: List<BookingDetailModel>?
)
