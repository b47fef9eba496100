/*
 * Top-level Gson wrapper whose data field holds the menu payload.
 */
package com.library.tonguestun.faworderingsdk.menu.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuDataResponse {
    @Expose
    @SerializedName("data")
    var data: MenuData? = null
        private set
}
