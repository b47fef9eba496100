/*
 * Bundles the selected payment method with the two flags that CartButtonMediator reads when it
 * builds the payment row.
 */
package com.application.zomato.zomaland.cart.repository

import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod

data class CartPaymentDataDelegate(
        val selectedPaymentMethod: PaymentMethod,
        val shouldAddPaymentInList: Boolean,
        val codOnly: Boolean
)
