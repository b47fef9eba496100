/*
 * Holds a saved card's token and display details, read and written by Gson under
 * underscore-prefixed keys and marked Serializable.
 */
package payments.zomato.paymentkit.cards.recachecard.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only cardToken is in the primary constructor, so the generated equals, hashCode and toString
 * consider only the token.
 */
data class CardRecacheModel private constructor(
    @SerializedName("_cardToken")
    val cardToken: String
) : Serializable {
    @SerializedName("_cardID")
    var cardID : Int =0

    /**
     * Reading any lateinit field before the secondary constructor or Gson sets it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("_cardName")
    internal lateinit var cardName: String

    @SerializedName("_cardLastFourDigits")
    internal lateinit var cardLastFourDigits: String

    @SerializedName("_amount")
    internal lateinit var amount: String

    @SerializedName("_source")
    internal lateinit var source: String

    @SerializedName("_cvvLength")
    var cvvLength : Int =0


    constructor(cardToken: String, cardID: Int, cardName: String, cardLastFourDigits: String, amount: String, source: String, cvvLength: Int) : this(cardToken) {
        this.cardID = cardID
        this.cardName = cardName
        this.cardLastFourDigits = cardLastFourDigits
        this.amount = amount
        this.source = source
        this.cvvLength = cvvLength
    }
}
