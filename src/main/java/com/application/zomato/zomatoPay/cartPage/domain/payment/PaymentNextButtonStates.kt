/*
 * Combines the ordering library's payment and cart view contracts and adds one call that sets the
 * next button's texts, enabled flag and action.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.library.zomato.ordering.nitro.payment.PaymentView

interface PaymentNextButtonStates : PaymentView, PaymentCartView {
    /**
     * Callers that leave out the last two arguments get an enabled button with
     * NextActionType.NONE.
     */
    fun setUpNextButtonStates(primaryText: String, secondaryText: String, buttonText: String, enabled: Boolean = true, nextAction: NextActionType = NextActionType.NONE)

}
