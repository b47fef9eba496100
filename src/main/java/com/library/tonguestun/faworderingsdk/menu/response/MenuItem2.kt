/*
 * Gson model of one menu entry: its id plus the attributes object read from the same JSON node.
 */
package com.library.tonguestun.faworderingsdk.menu.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItem2 {

    @Expose
    @SerializedName("id")
    var itemId: String? = null
        private set


    @Expose
    @SerializedName("attributes")
    var attributes: MenuItemAttributes? = null
        private set
}
