/*
 * Gson model for one section, holding an image, a subtitle and a warning string.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Section (
        @Expose @SerializedName("image") val image: String,
        @Expose @SerializedName("subtitle") val subtitle: String,
        @Expose @SerializedName("warning") val warning: String
)
