/*
 * Gson request body for creating an order. It combines the payment method details, the user token,
 * the client id and the food items to order.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are private and are only serialized. Only paymentProviderId may be null, and auth
 * defaults to null.
 */
class CreateOrderRequest(
        @Expose
        @SerializedName("fpayment_provider_id")
        private val paymentProviderId: String?,
        @Expose
        @SerializedName("zpayment_method_id")
        private val zPaymentMethodId: String,
        @Expose
        @SerializedName("zpayment_method_type")
        private val zPaymentMethodType: String,
        @Expose
        @SerializedName("payment_payload")
        private val paymentPayload: String,
        @Expose
        @SerializedName("token")
        private val token: String,
        @Expose
        @SerializedName("zomato_user_token")
        private val userToken: String,
        @Expose
        @SerializedName("client")
        private val zomatoUserClientId: String,
        @Expose
        @SerializedName("food_items")
        private val foodItems: List<ItemSuggestion>,
        @Expose
        @SerializedName("auth")
        private val auth: com.google.gson.JsonObject? = null
)
