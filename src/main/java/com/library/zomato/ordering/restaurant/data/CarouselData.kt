/*
 * Gson model for a carousel section, holding its entities, a photo category and an optional brand
 * logo. Private setters make each of them read-only outside deserialization.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CarouselData : RestaurantSectionItem {

    @Expose
    @SerializedName("items")
    var items: List<CarouselEntity>? = null
        private set

    @Expose
    @SerializedName("photo_category")
    var photoCategory: String? = null
        private set

    @Expose
    @SerializedName("brand")
    var brandLogo: BrandLogoItemData? = null
        private set
}
