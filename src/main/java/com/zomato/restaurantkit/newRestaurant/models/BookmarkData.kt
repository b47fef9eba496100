/*
 * Parsed bookmark state: isEnabled comes as an Int and bookmarked as a Boolean, both nullable.
 */
package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BookmarkData(
        @Expose @SerializedName("is_enabled") val isEnabled: Int?,
        @Expose @SerializedName("bookmarked") val bookmarked: Boolean?)
