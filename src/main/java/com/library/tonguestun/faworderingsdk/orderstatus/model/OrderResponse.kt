/*
 * Top level of the order-status JSON: the order sits under data, then under attributes.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderResponse{
    @SerializedName("data")
    @Expose
    var data: OrderData? = null
}
