/*
 * Gson envelope that places the token data under the nullable "response" key, so readers reach it
 * through safe calls.
 */
package com.zomato.library.paymentskit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentTokenResponse(
        @SerializedName("response")
        @Expose
        val response: PaymentTokenData?
)
