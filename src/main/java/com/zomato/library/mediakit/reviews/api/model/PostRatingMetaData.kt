/*
 * Holds the review and restaurant objects Gson reads from review_data and res_data. Two parsed
 * copies with equal contents compare and hash alike.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review

class PostRatingMetaData(
    @SerializedName("review_data") @Expose val reviewData: Review? = null,
    @SerializedName("res_data") @Expose val restaurant: RestaurantCompact? = null
) {

    /**
     * Equal only to another PostRatingMetaData whose two fields match by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostRatingMetaData) return false

        return reviewData == other.reviewData &&
                restaurant == other.restaurant
    }

    /**
     * Folds the field hashes as 31 * h + next, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = reviewData?.hashCode() ?: 0
        result = 31 * result + (restaurant?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostRatingResponseDataMetaData(reviewData=$reviewData, restaurant=$restaurant)"
    }
}
