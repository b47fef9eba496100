/*
 * Joins the payment view and payment cart view contracts, adding a cart message display and one
 * setter for enabled and loading state.
 */
package com.application.zomato.zomaland.v2.cart

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.library.zomato.ordering.nitro.payment.PaymentView

interface CartCallbacks : PaymentView, PaymentCartView {
    fun showCartMessage(title: String?, subtitle: String?, buttonText: String, shouldFinish: Boolean)
    fun setCartState(isEnabled: Boolean, isLoading: Boolean)
}
