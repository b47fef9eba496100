/*
 * Section data with a title and a subtitle read by Gson from JSON, typed on
 * OrderInactiveStateItemData for its item.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderInactiveStateItemData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.text.TextData

/**
 * Not a data class, so equals and hashCode are not generated from title and subtitle.
 */
class InActiveStateOrderData(

        @SerializedName("title")
        @Expose
        val title : TextData?,


        @SerializedName("subtitle")
        @Expose
        val subtitle : TextData?,

) : RestaurantSectionSingleItemData<OrderInactiveStateItemData>()
