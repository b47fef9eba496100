/*
 * Gson model pairing an item id with its attributes; MenuItem2 itself carries no id.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItemWrapper {
    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("attributes")
    @Expose
    val attributes: MenuItem2? = null

}
