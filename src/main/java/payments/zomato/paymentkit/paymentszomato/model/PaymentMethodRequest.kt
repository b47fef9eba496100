/*
 * Carries nine nullable string values as a Serializable request, and each defaults to null, so
 * callers pass only the fields they have.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

open class PaymentMethodRequest(
    val amount: String? = null,
    val cityId: String? = null,
    val phone: String? = null,
    val subscriptionSupport: String? = null,
    val userData: String? = null,
    val additionalParams: String? = null,
    val priceText: String? = null,
    val email: String? = null,
    val onlinePaymentsFlag: String? = null
) : Serializable
