/*
 * A serializable Gson model for one text-menu category: its id, name, description and the
 * DailyMenuDishItem dishes it lists. All fields are nullable and mutable.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextMenuCategories: Serializable {
    @Expose
    @SerializedName("category_id")
    var categoryId: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("dishes")
    var dishes: List<DailyMenuDishItem>? = null
}
