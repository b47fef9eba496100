/*
 * Data for gold cards: the base fields plus a red_data object, parsed when the data type matches
 * the gold section type.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.data.RedData

data class GoldAdditionalActionCardData(
    @Expose
    @SerializedName("red_data")
    val redData: RedData
) : BaseAdditionalActionCardData()
