/*
 * Holds the list of counter wrappers found under the order's food_counters key.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodCounters{
    /**
     * Null when the key is absent, which differs from an empty list.
     */
    @SerializedName("data")
    @Expose
    var data: List<FoodCounterItem>? = null
}
