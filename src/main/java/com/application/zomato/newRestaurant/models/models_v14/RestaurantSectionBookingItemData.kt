/*
 * A section item for a booking entry, made of four nullable text lines plus a date object and a
 * booking payload, all mapped from JSON by Gson.
 */
package com.application.zomato.newRestaurant.models.models_v14

import com.application.zomato.newRestaurant.models.data.v14.BookingItemData
import com.application.zomato.newRestaurant.models.data.v14.DateObjectItemData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.text.TextData

/**
 * The JSON key "date_obj" feeds dateItemData and "data" feeds bookingItemData. Every property is
 * nullable, so readers must handle any key being absent.
 */
data class RestaurantSectionBookingItemData(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle1") @Expose val subtitle1: TextData?,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData?,
    @SerializedName("pre_title") @Expose val preTitle: TextData?,
    @SerializedName("date_obj") @Expose val dateItemData: DateObjectItemData?,
    @SerializedName("data") @Expose val bookingItemData: BookingItemData?
) : RestaurantSectionItem
