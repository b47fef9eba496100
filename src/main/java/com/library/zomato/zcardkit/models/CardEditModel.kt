/*
 * Holds a card's ID, its last four digits and an optional name, which Gson serialises under
 * underscore-prefixed keys.
 */
package com.library.zomato.zcardkit.models

import com.google.gson.annotations.SerializedName

data class CardEditModel(
        @SerializedName("_cardID") val cardID: Int,
        @SerializedName("_cardLastFourDigits") val cardLastFourDigits: String,
        @SerializedName("_cardName") val cardName: String?)
