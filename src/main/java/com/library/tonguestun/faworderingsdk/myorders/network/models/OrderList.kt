/*
 * Gson model for the orders object, whose data array holds the order entries, or null if absent.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderList {
    @SerializedName("data")
    @Expose
    val data: List<OrderItem2>? = null
}
