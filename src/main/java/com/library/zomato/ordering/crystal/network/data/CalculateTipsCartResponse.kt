/*
 * Gson model that wraps the tip cart calculation result, which is read from the response key as a
 * CalculateCart.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.CalculateCart

data class CalculateTipsCartResponse(
    @Expose @SerializedName("response") var tipsCartResponse: CalculateCart
)
