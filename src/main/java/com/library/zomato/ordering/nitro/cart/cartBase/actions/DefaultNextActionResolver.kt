/*
 * Chooses the action the cart button offers from the selected payment instrument and the new-UI
 * flag.
 */
package com.library.zomato.ordering.nitro.cart.cartBase.actions

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class DefaultNextActionResolver : NextActionResolver {
    companion object {
        const val SUPPORT_TEMPORARILY_UNAVAILABLE = "0"
    }

    /**
     * No instrument gives ADD_PAYMENT; the status check runs before the UI flag, so a status
     * matching SUPPORT_TEMPORARILY_UNAVAILABLE gives CHANGE_PAYMENT even in the new UI.
     */
    override fun getNextAction(paymentMethodModel: PaymentInstrument?, isNewUi: Boolean): NextActionType {
        paymentMethodModel?.let { payment ->
            return when {
                payment.status == SUPPORT_TEMPORARILY_UNAVAILABLE -> NextActionType.CHANGE_PAYMENT
                isNewUi -> NextActionType.SHOW_CANCEL_AND_PLACE_ORDER
                else -> NextActionType.PLACE_ORDER
            }

        }
        return NextActionType.ADD_PAYMENT
    }
}
