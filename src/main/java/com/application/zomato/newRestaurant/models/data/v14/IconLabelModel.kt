/*
 * A section item pairing an optional prefix icon with a label string, read by Gson from
 * "prefix_icon" and "text".
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.IconData

/**
 * Both properties are mutable and start as null until Gson or a caller fills them.
 */
class IconLabelModel: RestaurantSectionItem {

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon : IconData? = null

    @SerializedName("text")
    @Expose
    var text: String? = null

}
