/*
 * Root Gson model of a menu reply; the counter sits under data.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuResponse {
    @SerializedName("data")
    @Expose
    val data: MenuData? = null
}
