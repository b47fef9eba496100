/*
 * One histogram bar from the rating JSON: a rating, its color as a string and as ColorData, label
 * and value texts, and an integer value. A missing rating or value reads as 0.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

data class Histogram(
    @Expose @SerializedName("rating") val rating: Double = 0.0,
    @Expose @SerializedName("color") val color: String?,
    @SerializedName("color_data") @Expose val colorData: ColorData?,
    @Expose @SerializedName("rating_text") val ratingText: String?,
    @Expose @SerializedName("value_text") val valueText: String?,
    @Expose @SerializedName("value") val value: Int = 0
): Serializable
