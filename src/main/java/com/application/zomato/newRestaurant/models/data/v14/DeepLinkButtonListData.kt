/*
 * Groups DeepLinkButtonData items as the entries of a restaurant section and adds an optional
 * heading.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionMultipleItemData
import com.zomato.ui.lib.data.text.TextData

class DeepLinkButtonListData : RestaurantSectionMultipleItemData<DeepLinkButtonData>() {

    /**
     * Internal, so only this module sees it; stays null when the JSON has no "title".
     */
    @SerializedName("title")
    @Expose
    internal var title: TextData? = null

}
