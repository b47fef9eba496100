/*
 * One point of a rating streak: a rating, its color as a string and as ColorData, and a nullable
 * timestamp. A missing rating reads as 0.0.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

data class RatingStreak(
    @Expose @SerializedName("rating") val rating: Double = 0.0,
    @Expose @SerializedName("color") val color: String?,
    @Expose @SerializedName("color_data") val colorData: ColorData?,
    @Expose @SerializedName("timestamp") val timestamp: Long?
) : Serializable
