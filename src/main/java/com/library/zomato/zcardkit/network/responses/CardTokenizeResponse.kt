/*
 * Holds the tokenize call's reply; Gson maps the JSON key token onto cardToken, alongside status.
 */
package com.library.zomato.zcardkit.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardTokenizeResponse(
        @Expose
        @SerializedName("status")
        val status: String,
        @Expose
        @SerializedName("token")
        val cardToken: String
)
