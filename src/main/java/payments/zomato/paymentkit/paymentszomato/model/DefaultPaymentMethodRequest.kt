/*
 * Bundles ten optional string values into a Serializable request object, so any argument a caller
 * leaves out simply stays null.
 */
package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * Left open for subclassing, and amount and cityId are typed as nullable strings like every other
 * field.
 */
open class DefaultPaymentMethodRequest(
    val amount: String? = null,
    val onlinePaymentsFlag: String? = null,
    val paymentMethodId: String? = null,
    val paymentMethodType: String? = null,
    val criteria: String? = null,
    val phone: String? = null,
    val forceActiveCheck: String? = null,
    val creditsUsed: String? = null,
    val cityId: String? = null,
    val additionalParams: String? = null
) : Serializable
