/*
 * Section data with a title, subtitle and background image read by Gson from JSON, typed on
 * FunctionBookingItemData for its item.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

/**
 * Each property maps to the JSON key in its annotation, and "bg_image" becomes backgroundImage;
 * all are nullable.
 */
data class FunctionBookingData(

        @SerializedName("title")
        @Expose
        val title: TextData?,

        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData?,

        @SerializedName("bg_image")
        @Expose
        val backgroundImage: ImageData?,

        ) : RestaurantSectionSingleItemData<FunctionBookingItemData>()
