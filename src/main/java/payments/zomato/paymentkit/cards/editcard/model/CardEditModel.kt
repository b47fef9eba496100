/*
 * Holds a saved card's id, last four digits and optional name, read by Gson from
 * underscore-prefixed JSON keys.
 */
package payments.zomato.paymentkit.cards.editcard.model

import com.google.gson.annotations.SerializedName

data class CardEditModel(
    @SerializedName("_cardID") val cardID: Int,
    @SerializedName("_cardLastFourDigits") val cardLastFourDigits: String,
    @SerializedName("_cardName") val cardName: String?
)
