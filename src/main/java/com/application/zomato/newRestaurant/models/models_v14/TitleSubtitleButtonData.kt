/*
 * A section item pairing a raw type string with a title, a subtitle and an action button, plus a
 * RedData payload read from the "data" key.
 */
package com.application.zomato.newRestaurant.models.models_v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.restaurantkit.newRestaurant.data.RedData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * This is not a data class, so two instances are equal only if they are the same object. Note that
 * the JSON key "data" maps to redData.
 */
class TitleSubtitleButtonData(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("action_button") @Expose val actionButton: ButtonData?,
    @SerializedName("data") @Expose val redData: RedData
) : RestaurantSectionItem
