/*
 * Gson model for one cart line sent in ValidateCartRequest's food_items: an item id, its quantity
 * and a counter id that may be null.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CartItem(
        @Expose
        @SerializedName("id")
        private val id: String,
        @Expose
        @SerializedName("quantity")
        private val quantity: Int,
        @Expose
        @SerializedName("counter_id")
        private val counterId: String?)
