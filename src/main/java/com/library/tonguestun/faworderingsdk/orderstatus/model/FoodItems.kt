/*
 * Holds one counter's list of dish wrappers under the data key.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FoodItems {
    @SerializedName("data")
    @Expose
    var data:List<FoodItemWrapper>? = null

}
