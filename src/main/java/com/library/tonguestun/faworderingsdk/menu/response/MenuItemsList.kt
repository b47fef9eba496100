/*
 * Wraps the nested data array of food items; items stays null if the array is missing.
 */
package com.library.tonguestun.faworderingsdk.menu.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuItemsList {

    @Expose
    @SerializedName("data")
    var items : List<MenuItem2>? = null
        private set
}
