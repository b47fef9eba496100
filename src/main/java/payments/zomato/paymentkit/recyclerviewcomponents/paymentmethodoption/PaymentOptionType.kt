package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

/**
 * An enum depending on which we will be able to tell if the item is for a card / wallet / bank
 */
enum class PaymentOptionType {
    /**
     * Tells which kind of payment source a PaymentOption row stands for.
     */
    PAYMENT_METHOD_OBJECT,
    CARD,
    WALLET,
    BANK,
    UPI,
    UPI_COLLECT,
    BANK_TRANSFER
}
