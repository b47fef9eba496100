/*
 * A Gson model for one restaurant-section list row with a title, a subtitle, a button and an
 * image, each nullable. It is the item type held by TitleSubtitleImageAlertData.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class TSIAListItemData(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
    @Expose @SerializedName("button") val button: ButtonData?,
    @Expose @SerializedName("image") val image: ImageData?
): RestaurantSectionItem
