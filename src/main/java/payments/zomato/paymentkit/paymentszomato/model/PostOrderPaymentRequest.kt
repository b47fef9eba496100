/*
 * Serializable request pairing an order id with a payments hash, both required.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

open class PostOrderPaymentRequest(val orderId: String, val paymentsHash: String) : Serializable
