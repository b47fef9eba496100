/*
 * Describes one serializable payment option: display text and image, method type and id, colored
 * subtitle and description, status, an untyped extra object and a promo type.
 */
package payments.zomato.commons.paymentkitutils

import java.io.Serializable

class PaymentInstrument(
    val displayText: String?,
    val imageURL: String?,
    val paymentMethodType: String?,
    val paymentMethodId: String?,
    val subtitle: String?,
    val subtitleColor: String?,
    val description: String?,
    val descriptionColor: String?,
    val status: String?,
    val defaultObject: Any?,
    val paymentMethodTypeForPromo: String?) : Serializable
