/*
 * Request body pairing a card token with its display name, serialized as card_token and card_name.
 */
package payments.zomato.paymentkit.cards.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardAddRequest(
    @SerializedName("card_token")
    @Expose
    val cardToken: String,
    @SerializedName("card_name")
    @Expose
    val cardName: String
)
