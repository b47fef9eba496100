/*
 * Rating summary with count texts for votes, reviews, ratings and spam reviews, a streak heading,
 * and lists of RatingStreak points and Histogram bars. Every field is nullable, so either list may
 * be absent. Both element types are Serializable, so the whole tree can be serialized.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResRatingMeta (
    @Expose @SerializedName("total_votes_text") val totalVotesText: String?,
    @Expose @SerializedName("review_count_text") val reviewCountText: String?,
    @Expose @SerializedName("rating_count_text") val ratingCountText: String?,
    @Expose @SerializedName("spam_reviews_text") val spamReviewText: String?,
    @Expose @SerializedName("rating_streak_heading") val ratingStreakHeading: String?,
    @Expose @SerializedName("rating_streak") val ratingStreakArray: ArrayList<RatingStreak>?,
    @Expose @SerializedName("histogram") val histogramArray: ArrayList<Histogram>?
) : Serializable
