/*
 * Maps the payment category keys found in data to enum constants, each of which also carries a
 * numeric id.
 */
package com.zomato.library.payments.models

enum class PaymentCategoryType(val id: Int, val key: String) {
    ONLINE_PAYMENT(0, "online_payments"),
    ZOMATO_WALLET(1, "zomato_credits"),
    THIRD_PARTY_WALLET(2, "third_party_wallets"),
    UPI(3, "upi_category"),
    POSTPAID_WALLET(4, "postpaid_wallets"),
    CASH(5, "cash");

    companion object {
        @JvmStatic
        public fun getType(key: String): PaymentCategoryType? {
            return fromKey(key)
        }

        /**
         * Matches the exact, case-sensitive key string: "upi_category" gives UPI, while "UPI"
         * falls through to the else branch.
         */
        fun fromKey(key: String): PaymentCategoryType? {
            when (key) {
                "online_payments" -> {
                    return ONLINE_PAYMENT
                }
                "zomato_credits" -> {
                    return ZOMATO_WALLET
                }
                "third_party_wallets" -> {
                    return THIRD_PARTY_WALLET
                }
                "upi_category" -> {
                    return UPI
                }
                "postpaid_wallets" -> {
                    return POSTPAID_WALLET
                }
                "cash" -> {
                    return CASH
                }
                else -> {
                    // Unknown keys yield null rather than throwing, so callers must handle a
                    // missing category.
                    return null
                }
            }
        }
    }
}
