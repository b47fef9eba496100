/*
 * Carries a review section's title, image, and short and long description as parsed from JSON by
 * Gson.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable because Gson leaves absent keys as null.
 */
data class ReviewSectionText(@Expose @SerializedName("title") val title: String?,
                             @Expose @SerializedName("image") val image: String?,
                             @Expose @SerializedName("description") val description: String?,
                             @Expose @SerializedName("description_long") val descriptionLong: String?) : Serializable
