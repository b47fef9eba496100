/*
 * Lists the payment categories, each with a numeric id and a string key, and resolves a key back
 * to its constant through getType, which returns null for any key it does not know.
 */
package payments.zomato.paymentkit.models

enum class PaymentCategoryType(
    val id: Int,
    val key: String,
) {
    ONLINE_PAYMENT(0, "online_payments"),
    ZOMATO_WALLET(1, "zomato_credits"),
    THIRD_PARTY_WALLET(2, "third_party_wallets"),
    UPI(3, "upi_category"),
    POSTPAID_WALLET(4, "postpaid_wallets"),
    CASH(5, "cash"),
    ;

    /**
     * getType matches literal strings rather than reading each constant's key, so a new constant
     * also needs its own branch here or it resolves to null.
     */
    companion object {
        // Maps a category key to its type; null when the key is unknown.
        @JvmStatic
        fun getType(key: String): PaymentCategoryType? =
            when (key) {
                "zomato_credits" -> ZOMATO_WALLET
                "third_party_wallets" -> THIRD_PARTY_WALLET
                "upi_category" -> UPI
                "postpaid_wallets" -> POSTPAID_WALLET
                "cash" -> CASH
                "online_payments" -> ONLINE_PAYMENT
                else -> null
            }
    }
}
