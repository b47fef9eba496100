package payments.zomato.paymentkit.paymentmethods.model.data

/**
 * A payment method of the kit (bank, card wallet, UPI, ...); each reports its kind.
 */
interface PaymentMethod {
    val methodType: PaymentMethodType
}
