/*
 * Gson model of the editorial review reply, holding the review and a compact restaurant; either
 * stays null when the JSON lacks it.
 */
package com.application.zomato.newRestaurant.editorialReview.model.api

import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class EditorialReviewResponse {

    @Expose
    @SerializedName("editorial_review")
    val editorialReview: EditorialReview? = null

    @Expose
    @SerializedName("restaurant")
    val restaurant: RestaurantCompact? = null
}
