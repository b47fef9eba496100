/*
 * Describes a button parsed by Gson from JSON: its label, type and size strings, optional icons
 * before and after the label, and the action to run when it is clicked.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData

/**
 * Implements RestaurantSectionItem so it can sit inside a restaurant section; every property is a
 * nullable var, so any key may be missing.
 */
data class DeepLinkButtonData(

    @SerializedName("text")
    @Expose
    var text: String?,

    @SerializedName("type")
    @Expose
    var type: String?,

    @SerializedName("size")
    @Expose
    var size: String?,

    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: IconData?,

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData?,

    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData?

) : RestaurantSectionItem
