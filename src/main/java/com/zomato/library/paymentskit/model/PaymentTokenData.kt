/*
 * Gson-mapped token payload in which every field is nullable, so callers must handle absent keys;
 * PaymentTokenManager reads only the token.
 */
package com.zomato.library.paymentskit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentTokenData(
        @SerializedName("token_type")
        @Expose
        val tokenType: String?,

        @SerializedName("access_token")
        @Expose
        val token: String?,

        @SerializedName("expires_in")
        @Expose
        val expiresIn: Int?,

        @SerializedName("status_code")
        @Expose
        val statusCode: Int?
)
