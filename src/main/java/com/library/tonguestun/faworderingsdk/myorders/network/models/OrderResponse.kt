/*
 * Top-level Gson model for the orders reply; the entries sit at data.orders.data.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderResponse {
    @SerializedName("data")
    @Expose
    val data: OrderData? = null
}
