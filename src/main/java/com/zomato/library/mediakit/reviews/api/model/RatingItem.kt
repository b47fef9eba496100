package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GSON compatible model for each rating item provided in [RatingPageItemData]
 * @property text A text/name for the rating
 * @property icon The icon for the rating
 * @property id An identifier for the rating
 * */
data class RatingItem(
    @SerializedName("text")
    @Expose
    val text: String?,

    @SerializedName("icon")
    @Expose
    val icon: String?,

    @SerializedName("id")
    @Expose
    val id: Int?
) : Serializable
