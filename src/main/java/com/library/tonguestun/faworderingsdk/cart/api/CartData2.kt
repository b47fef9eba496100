/*
 * Gson model for the data object of a cart validation response, which holds only the cart
 * attributes.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartData2 {

    @Expose
    @SerializedName("attributes")
    val attributes: CartDetails? = null
}
