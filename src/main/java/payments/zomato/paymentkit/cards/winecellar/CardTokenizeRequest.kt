/*
 * Gson body for a card tokenize request; the annotations set its JSON keys, and only cvv may be
 * null.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.SerializedName

data class CardTokenizeRequest(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("cvv")
    val cvv: String?,
    @SerializedName("pan")
    val cardNumber: String,
    @SerializedName("expiry_month")
    val expiryMonth: Int,
    @SerializedName("expiry_year")
    val expiryYear: Int
)
