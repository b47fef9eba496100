/*
 * Models a card token with two alternative sets of extra fields, and the secondary constructor
 * used decides which set is filled. One constructor adds the card ID, name, last four digits,
 * amount and source. The other adds only a CVV. The primary constructor is private, so every
 * instance goes through one of these two.
 */
package com.library.zomato.zcardkit.models

import com.google.gson.annotations.SerializedName

class CardRecacheModel private constructor(@field:SerializedName("_cardToken")
                                    val cardToken: String) {

    /* Optional properties, set only by the secondary constructors */
    @SerializedName("_cardID")
    var cardID: Int = 0
        /**
         * Writable only inside the class, so the value stays 0 unless the detail constructor
         * supplies one.
         */
        private set

    /**
     * Reading a lateinit field that the chosen constructor left unset throws
     * UninitializedPropertyAccessException. Gson leaves such null fields out by default.
     */
    @SerializedName("_cardName")
    lateinit var cardName: String

    @SerializedName("_cardLastFourDigits")
    lateinit var cardLastFourDigits: String

    @SerializedName("_amount")
    lateinit var amount: String

    @SerializedName("_source")
    lateinit var source: String

    @SerializedName("_cardCVV")
    lateinit var cardCVV: String

    constructor(cardToken: String, cardID: Int, cardName: String, cardLastFourDigits: String, amount: String, source: String) : this(cardToken) {
        this.cardID = cardID
        this.cardName = cardName
        this.cardLastFourDigits = cardLastFourDigits
        this.amount = amount
        this.source = source
    }

    constructor(cardToken: String, cardCVV: String) : this(cardToken) {
        this.cardCVV = cardCVV
    }

    /**
     * Compares only cardToken. Two instances with the same token but a different CVV or amount are
     * equal and share a hash code.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CardRecacheModel) return false

        return cardToken == o.cardToken
    }

    override fun hashCode(): Int {
        return cardToken.hashCode()
    }

    /**
     * Prints only the token and no other fields.
     */
    override fun toString(): String {
        return "CardRecacheModel(cardToken=$cardToken)"
    }
}
