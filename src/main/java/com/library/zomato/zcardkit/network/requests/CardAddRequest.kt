/*
 * Lists the card add fields, with verify sent as a string, under snake_case keys. @Expose filters
 * fields only on a Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package com.library.zomato.zcardkit.network.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardAddRequest(
        @Expose @SerializedName("card_token") val cardToken: String,
        @Expose @SerializedName("card_name") val cardName: String,
        @Expose @SerializedName("vault") val cardVault: String,
        @Expose @SerializedName("verify") val verify: String
)
