/*
 * A menu with its ID and type string. Its categories list is held in the field named menu.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityMenuModel(
    @Expose @SerializedName("id")
    val menuID: String?,
    @Expose @SerializedName("menu_type")
    val menuType: String?,
    @Expose @SerializedName("categories")
    val menu: List<InfinityCategoryModel>?
)
