/*
 * A single selectable item inside a category, read from the server by Gson.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * menuItemPrice is a numeric Double suited to totals, while displayPrice and strikePrice are
 * preformatted strings meant only for showing. A null price must be handled before any sum.
 */
data class InfinityMenuItemModel(
    @Expose @SerializedName("id")
    val menuItemID: String?,
    @Expose @SerializedName("name")
    val menuItemTitle: String?,
    @Expose @SerializedName("entity_type")
    val entityType: String?,
    @Expose @SerializedName("description")
    val menuItemSubTitle: String?,
    @Expose @SerializedName("price")
    val menuItemPrice: Double?,
    @Expose @SerializedName("formatted_price")
    val displayPrice: String?,
    @Expose @SerializedName("formatted_show_price")
    val strikePrice: String?
)
