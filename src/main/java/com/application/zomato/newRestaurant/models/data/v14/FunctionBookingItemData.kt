/*
 * A section item carrying a list of phone numbers and an icon, both nullable; the list may also be
 * empty.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.IconData

/**
 * Property names differ from the JSON keys: contactInfo reads "phone_numbers" and callIcon reads
 * "icon".
 */
data class FunctionBookingItemData(

        @SerializedName("phone_numbers")
        @Expose
        val contactInfo: List<String>?,

        @SerializedName("icon")
        @Expose
        val callIcon: IconData?,

        ) : RestaurantSectionItem
