/*
 * Gson model for one CFT details section item: a title, two subtitles, a list of single entries
 * and a tooltip button.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

/**
 * The tooltip_button key is read into toolTipText, and its type is ButtonData, not TextData; the
 * items key fills cftItems.
 */
data class CFTDetailsSectionItemData(
        @Expose @SerializedName("title") var title: TextData?,
        @Expose @SerializedName("subtitle1") var subtitle1: TextData?,
        @Expose @SerializedName("subtitle2") var subtitle2: TextData?,
        @Expose @SerializedName("items") var cftItems: List<CFTDetailsSingleItemData>?,
        @Expose @SerializedName("tooltip_button") var toolTipText: ButtonData?

) : RestaurantSectionItem
