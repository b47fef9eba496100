/*
 * A restaurant list item of view type 125 holding a nullable review that can be reassigned after
 * construction.
 */
package com.application.zomato.newRestaurant.models.merchantPost

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.zdatakit.restaurantModals.Review

class BrowserReviewData(
    var review: Review?
) : CustomRestaurantData {
    override fun getType() = 125
}
