/*
 * Holds a list of restaurant section models read from the "sections" key. The parameter's default
 * leaves the list null if the key is absent.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import java.io.Serializable

data class RestaurantCollections(
    @SerializedName("sections")
    @Expose
    var sections: List<RestaurantSectionModel>? = null
): Serializable
