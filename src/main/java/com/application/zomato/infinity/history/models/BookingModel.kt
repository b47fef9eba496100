/*
 * Describes one booking entry in the history list. It joins the booking id, restaurant info,
 * booking state, rating data taken from the confirmation models and a flag for the rating section.
 */
package com.application.zomato.infinity.history.models

import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves even the rating-section flag null, which is
 * neither true nor false.
 */
data class BookingModel(
    @Expose
    @SerializedName("id")
    val bookingID: Int?,
    @Expose
    @SerializedName("res_info")
    val restaurantInfo: RestaurantInfoModel?,
    @Expose
    @SerializedName("booking_info")
    val bookingInfo: BookingInfoModel?,
    @Expose
    @SerializedName("rating_data")
    val ratingData: InfinityConfirmationModel.RatingData?,
    @Expose
    @SerializedName("should_show_rating_section")
    val shouldShowRatingSection: Boolean?
)
