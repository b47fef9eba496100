/*
 * A restaurant-section item with a nullable TextData title and subtitle, mapped by Gson from
 * "title" and "subtitle".
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.text.TextData

class TitleSubtitleModel : RestaurantSectionItem {
    @Expose
    @SerializedName("title")
    var title: TextData? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: TextData? = null
}
