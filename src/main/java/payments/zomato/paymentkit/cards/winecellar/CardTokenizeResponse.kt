/*
 * Gson model of a tokenize reply, holding the status and the card token under their JSON keys.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardTokenizeResponse(
    @Expose @SerializedName("status")
    val status: String,
    @Expose @SerializedName("token")
    val cardToken: String
)
