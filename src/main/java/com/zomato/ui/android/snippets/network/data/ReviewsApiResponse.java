/*
 * Gson model for the top-level reply of fetchReviews, pairing the review sections with compact
 * restaurant details.
 */
package com.zomato.ui.android.snippets.network.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

public class ReviewsApiResponse implements Serializable {

    /**
     * Read from the reviews key, which holds a review_section list rather than reviews themselves.
     */
    @Expose
    @SerializedName(value = "reviews")
    ReviewSectionsList reviewSections;
    @Expose
    @SerializedName(value = "restaurant")
    private RestaurantCompact restaurantCompact;

    public ReviewSectionsList getReviewSections() {
        return reviewSections;
    }

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }
}
