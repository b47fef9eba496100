package payments.zomato.paymentkit.common

/**
 * Fixed sets of method type strings; every checkout method is also in supportedMethods.
 */
object PaymentMethodSets {
    val supportedMethods = setOf(
        "cash",
        "mbway",
        "qpay",
        "pay_later",
        "phonepe_checkout",
        "zeta_checkout"
    )

    val checkoutMethods = setOf(
        "phonepe_checkout",
        "zeta_checkout"
    )
}
