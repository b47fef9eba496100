/*
 * Gson model for one dish of a daily menu. MenuMapper reads only its dishId, name, price and
 * description.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DailyMenuDishItem : Serializable {
    /**
     * The id is kept as a String, and MenuMapper turns it into an Int with toInt.
     */
    @Expose
    @SerializedName("dish_id")
    var dishId: String? = null

    @Expose
    @SerializedName("added_by")
    var addedBy: Int? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("quantity")
    var quantity: String? = null

    /**
     * price stays a String and reaches Dish unchanged; display_price is held separately.
     */
    @Expose
    @SerializedName("price")
    var price: String? = null

    @Expose
    @SerializedName("display_price")
    var displayPrice: String? = null

    @Expose
    @SerializedName("highlight")
    var highlight: Boolean? = null

    @Expose
    @SerializedName("accepted")
    var accepted: Boolean? = null
}
