/*
 * Gson model of the data array holding a category's wrapped menu items.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItemList {
    @SerializedName("data")
    @Expose
    val data: List<MenuItemWrapper>? = null
}
