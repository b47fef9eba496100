/*
 * Lists the kinds that a PaymentMethod reports through methodType.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

enum class PaymentMethodType {
    BANK, BANK_TRANSFER, CARD, GENERIC, UPI, WALLET, UPI_COLLECT;
}
