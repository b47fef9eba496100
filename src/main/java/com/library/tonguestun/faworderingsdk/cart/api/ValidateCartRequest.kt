/*
 * Gson request body for cart validation: the payment provider, the cart lines, and two flags that
 * ask for promoted items and a cart notice.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateCartRequest(
        @Expose
        @SerializedName("payment_provider_id")
        private val paymentProviderId: String,
        @Expose
        @SerializedName("food_items")
        private val foodItems: List<CartItem>,
        @Expose
        @SerializedName("is_promoted_items_required")
        private val promotedItemsRequired: Boolean? = true,
        @Expose
        @SerializedName("is_cart_notice_required")
        private val cartNoticeRequired: Boolean? = true
)
