/*
 * Gson wrapper whose data array holds the food counter items; it is null if the array is absent.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounterContainer {
    @Expose
    @SerializedName("data")
    val data: ArrayList<FoodCounterItem>? = null
}
