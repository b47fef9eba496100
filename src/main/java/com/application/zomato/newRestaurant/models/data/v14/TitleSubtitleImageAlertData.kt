/*
 * A restaurant section with its own title whose repeated entries are TSIAListItemData rows, typed
 * through the generic multiple-item base class.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.zomato.ui.lib.data.text.TextData

class TitleSubtitleImageAlertData(
    @Expose @SerializedName("title") val title: TextData?
) : RestaurantSectionMultipleItemData<TSIAListItemData>()
