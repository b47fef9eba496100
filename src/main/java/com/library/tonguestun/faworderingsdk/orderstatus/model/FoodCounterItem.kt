/*
 * Wraps one FoodCounter under an attributes key, forming one entry of FoodCounters.data.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounterItem{
    @SerializedName("attributes")
    @Expose
    var attributes: FoodCounter? = null
}
