/*
 * Kinds of payment method that a PaymentMethod reports as its methodType.
 */
package com.zomato.library.payments.paymentmethods.model.data

enum class PaymentMethodType {
    BANK, BANK_TRANSFER, CARD, GENERIC, UPI, WALLET, UPI_COLLECT;
}
