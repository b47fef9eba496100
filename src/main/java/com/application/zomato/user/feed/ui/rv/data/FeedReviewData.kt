/*
 * Wraps a Review as a restaurant review row of view type 1031, adding an id plus a mutable
 * expanded flag (default true) and photoType (default 0).
 */
package com.application.zomato.user.feed.ui.rv.data

import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData
import com.zomato.zdatakit.restaurantModals.Review

class FeedReviewData(val id: String, review: Review, var expanded: Boolean = true, var photoType: Int = 0) : RestaurantReviewData(review) {
    override fun getType(): Int {
        return 1031
    }
}
