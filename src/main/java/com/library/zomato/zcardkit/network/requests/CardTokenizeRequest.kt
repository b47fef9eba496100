/*
 * Holds the first name, an optional CVV, the card number and the numeric expiry month and year
 * under snake_case keys. By default Gson leaves out a null cvv.
 */
package com.library.zomato.zcardkit.network.requests

import com.google.gson.annotations.SerializedName

data class CardTokenizeRequest(
        @SerializedName("first_name") val firstName: String,
        @SerializedName("cvv") val cvv: String?,
        @SerializedName("pan") val cardNumber: String,
        @SerializedName("expiry_month") val expiryMonth: Int,
        @SerializedName("expiry_year") val expiryYear: Int
)
