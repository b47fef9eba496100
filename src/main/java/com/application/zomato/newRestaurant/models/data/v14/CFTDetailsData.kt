/*
 * Section model that holds only a title read from JSON, with CFTDetailsSectionItemData as its type
 * argument.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionSingleItemData
import com.zomato.ui.lib.data.text.TextData

data class CFTDetailsData(
        @Expose @SerializedName("title") var title: TextData?
) : RestaurantSectionSingleItemData<CFTDetailsSectionItemData>()
