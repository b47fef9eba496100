package payments.zomato.paymentkit.paymentmethods.model.data

/**
 * Marker interface with no members; ZUpi implements it so it can be handled as a payment method.
 */
interface PaymentMethod
