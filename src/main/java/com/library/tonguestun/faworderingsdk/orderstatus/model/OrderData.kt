/*
 * Unwraps the attributes key of an order response into OrderDetails2.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData{
    @SerializedName("attributes")
    @Expose
    var attributes: OrderDetails2? = null
}
