/*
 * Gson model for the response's data object, which wraps the order list under the orders key.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData {
    @SerializedName("orders")
    @Expose
    val orders: OrderList? = null
}
