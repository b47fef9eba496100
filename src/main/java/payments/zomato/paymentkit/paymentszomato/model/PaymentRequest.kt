/*
 * Carries order and payment values as a Serializable, final request, where only serviceType and
 * countryId must be given and every other field defaults to null.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

class PaymentRequest(
    val orderId: String? = null,
    val amount: String? = null,
    val paymentsHash: String? = null,
    val phone: String? = null,
    val cityId: String? = null,
    val address: String? = null,
    val cityName: String? = null,
    val promoCode: String? = null,
    val email: String? = null,
    val resCFT: String? = null,
    val credits: String? = null,
    val serviceType: String,
    val countryId: String
) : Serializable
