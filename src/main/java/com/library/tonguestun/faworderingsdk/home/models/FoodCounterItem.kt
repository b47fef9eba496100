/*
 * Gson model for one food counter entry: its id as a string plus the nested attributes object with
 * its display details.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounterItem {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: FoodCounterAttributes? = null
}
