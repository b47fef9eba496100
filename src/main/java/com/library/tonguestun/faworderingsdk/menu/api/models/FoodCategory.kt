/*
 * Gson model of one menu section: a category name and items wrapped under data.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCategory {
    @SerializedName("category")
    @Expose
    val category: String? = null

    @SerializedName("items")
    @Expose
    val items: MenuItemList? = null
}
