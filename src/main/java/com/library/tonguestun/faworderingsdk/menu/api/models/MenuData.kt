/*
 * Gson model of the reply's data object: counter id paired with its attributes.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MenuData {
    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("attributes")
    @Expose
    val attributes: CounterAttributes? = null
}
