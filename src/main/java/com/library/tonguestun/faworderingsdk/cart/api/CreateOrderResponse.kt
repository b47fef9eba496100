/*
 * Gson model for the create-order response, which wraps the created order's data.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateOrderResponse {

    @Expose
    @SerializedName("data")
    val data: OrderData? = null

}
