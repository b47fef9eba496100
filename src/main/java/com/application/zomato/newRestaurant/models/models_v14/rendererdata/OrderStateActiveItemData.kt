/*
 * Gson-mapped RestaurantSectionItem for an active order. It reads the offer button from the
 * "button" key, plus an action button and a pre-title.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * The properties have no defaults, so each must be nullable, and keys absent from the JSON come
 * through as null.
 */
data class OrderStateActiveItemData(
    @SerializedName("button")
    @Expose val offerButton: ButtonData?,
    @SerializedName("action_button")
    @Expose val actionButton: ButtonData?,
    @SerializedName("pre_title")
    @Expose val preTitle: TextData?
) : RestaurantSectionItem
