/*
 * Gson model for one entry in the order list: its id plus the nested attributes object with the
 * order details.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderItem2 {
    @SerializedName("id")
    @Expose
    val id: String? = null
    @SerializedName("attributes")
    @Expose
    val attributes: OrderDetails2? = null
}
