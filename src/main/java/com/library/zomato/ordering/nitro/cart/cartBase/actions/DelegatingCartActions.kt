package com.library.zomato.ordering.nitro.cart.cartBase.actions

import android.content.Context
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.menucart.GenericCartButton
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * A class which delegates calls to different classes according to there responsibility
 * This class has two delegates :-
 *  - [delegateCart] which is responsible for handling CartActions
 *  - [delegatePayments] which is responsible for resolving next action for payments
 *
 * These delegates have to be supplied at point of instantiation, as this class does not provide
 * any default implementations for them
 */
open class DelegatingCartActions(private val delegateCart: CartActions, private val delegatePayments: NextActionResolver) : CartActions, NextActionResolver {
    /**
     * Payment display data always comes from the cart delegate, never from the payments delegate.
     */
    override fun getPaymentData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData {
        return delegateCart.getPaymentData(context, paymentMethodModel)
    }

    /**
     * Next action resolution is owned solely by the payments delegate.
     */
    override fun getNextAction(paymentMethodModel: PaymentInstrument?, isNewUi: Boolean): NextActionType {
        return delegatePayments.getNextAction(paymentMethodModel, isNewUi)
    }

    /**
     * Every argument is forwarded unchanged, including a null delivery alias.
     */
    override fun openPhoneVerificationScreen(fragment: Fragment, requestCode: Int, source: String, countryId: Int, countryIsdCode: Int, phoneNumber: String, deliveryAlias: String?) {
        delegateCart.openPhoneVerificationScreen(fragment, requestCode, source, countryId, countryIsdCode, phoneNumber, deliveryAlias)
    }
}
