/*
 * Gson model for the validation response, whose data wraps the cart's computed attributes.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateCartResponse {

    @Expose
    @SerializedName("data")
    val data: CartData2? = null

}
