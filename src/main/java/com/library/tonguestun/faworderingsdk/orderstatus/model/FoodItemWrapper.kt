/*
 * Wraps one FoodItem under attributes, matching each entry of FoodItems.data.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodItemWrapper{
    @SerializedName("attributes")
    @Expose
    var attributes: FoodItem? = null
}
