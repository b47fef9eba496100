/*
 * Serializable request in which amount is the only required value, while the other eight strings
 * are optional and default to null.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

open class PreOrderPaymentRequest(
    val amount: String,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null
) : Serializable
