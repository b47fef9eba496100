/*
 * Gson model for an order's location object; both strings stay null when their keys are absent.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderInfo {
    @SerializedName("location")
    @Expose
    val location: String? = null
    @SerializedName("building")
    @Expose
    val building: String? = null
}
