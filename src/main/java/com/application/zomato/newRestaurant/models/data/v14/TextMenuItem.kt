/*
 * A restaurant-section item for a text menu. It holds a name and a numeric id and nests a list of
 * TextMenuCategories, each of which carries its own dishes.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem

class TextMenuItem : RestaurantSectionItem {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("text_menu_id")
    var textMenuId: Int? = null

    @Expose
    @SerializedName("text_menu_categories")
    var menuCategories: List<TextMenuCategories>? = null
}
