/*
 * Gson model for one item in CreateOrderRequest: an id, a quantity and a suggestion string that
 * must not be null.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ItemSuggestion(
        @Expose
        @SerializedName("id")
        private val id: String,
        @Expose
        @SerializedName("quantity")
        private val quantity: Int,
        @Expose
        @SerializedName("suggestion")
        private val suggestion: String
)
