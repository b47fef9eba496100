package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GSON compatible data model for a rating scale of the review process.
 * Contains a title and a list of choices [RatingItem].
 *
 * @property title The title of the page
 * @property ratingItems The list of items to provide ratings between
 * @property questionId The question identifier for selection/answer purpose
 */
data class RatingPageItemData(
    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("items")
    @Expose
    val ratingItems: List<RatingItem>?,

    @SerializedName("question_id")
    @Expose
    val questionId: Int
) : ReviewItem, Serializable
