/*
 * Bundles a chosen payment instrument and optional credits info with whether credits should be
 * used.
 */
package payments.zomato.commons.model

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo

class PaymentSelection(
    val instrument: PaymentInstrument?,
    val creditsInfo: ZomatoCreditsInfo?,
    val useCredits: Boolean)
