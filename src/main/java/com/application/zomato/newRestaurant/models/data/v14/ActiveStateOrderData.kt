/*
 * Gson model for an active order state section. It reads only the title and subtitle keys, and
 * each stays null when its key is absent. It extends RestaurantSectionSingleItemData with
 * OrderStateActiveItemData as the type argument.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderStateActiveItemData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.text.TextData

data class ActiveStateOrderData(
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("subtitle") val subtitle: TextData?
) : RestaurantSectionSingleItemData<OrderStateActiveItemData>()
