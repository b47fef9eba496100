/*
 * Joins a restaurant's map location, images and buttons into one section item. Gson fills each
 * part from its own JSON key, and any part may be absent.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem

/**
 * Typed as RestaurantSectionItem, so it can be stored wherever that interface is expected.
 */
data class RestaurantAddressSectionItemData(
    @SerializedName("location")
    @Expose
    var location: RestaurantMapLocationData?,

    @SerializedName("images")
    @Expose
    var images: RestaurantAddressImagesData?,

    @SerializedName("buttons")
    @Expose
    var buttons: RestaurantAddressButtonsData?
) : RestaurantSectionItem
