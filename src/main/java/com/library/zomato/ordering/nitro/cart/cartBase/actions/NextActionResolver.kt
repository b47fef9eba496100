package com.library.zomato.ordering.nitro.cart.cartBase.actions

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import payments.zomato.commons.paymentkitutils.PaymentInstrument

interface NextActionResolver {
    /**
     * @param paymentMethodModel model for payment method
     * @param isNewUi whether ui is new ui or not
     *
     * @return an action type which describes which action to show on cart button
     * A [NextActionType.ADD_PAYMENT] is returned if [paymentMethodModel] is null.
     * A [NextActionType.CHANGE_PAYMENT] is returned if [paymentMethodModel] has status ${DefaultNextActionResolver.SUPPORT_TEMPORARILY_UNAVAILABLE}.
     * A [NextActionType.SHOW_CANCEL_AND_PLACE_ORDER] is returned if [isNewUi] is true, otherwise [NextActionType.PLACE_ORDER].
     */
    fun getNextAction(paymentMethodModel: PaymentInstrument?, isNewUi: Boolean): NextActionType
}
