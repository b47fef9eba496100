/*
 * Gson-mapped model for an inactive order section that implements RestaurantSectionItem. It holds
 * two buttons, two rail titles and a rail of restaurant snippets, and each of these is nullable
 * and defaults to null.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.RestaurantSnippetResponseDataWrapper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * Keys missing from the JSON leave their properties null. snippetData is a var, so the rail can be
 * replaced after parsing.
 */
data class OrderInactiveStateItemData(
    @SerializedName("button")
    @Expose val button: ButtonData? = null,
    @SerializedName("action_button")
    @Expose val actionButton: ButtonData? = null,
    @SerializedName("rail_title1")
    @Expose val railTitle1: TextData? = null,
    @SerializedName("rail_title2")
    @Expose val railTitle2: TextData? = null,
    @SerializedName("rail")
    @Expose var snippetData: RestaurantSnippetResponseDataWrapper? = null
) : RestaurantSectionItem
