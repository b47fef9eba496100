/*
 * Declares a cart-actions class with an empty body that passes its cart and payment arguments
 * straight to DelegatingCartActions, which handles both.
 */
package com.application.zomato.zomaland.cartpaymentsdk.helpers

import com.library.zomato.ordering.nitro.cart.cartBase.actions.CartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DelegatingCartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.NextActionResolver

class CartPaymentDelegate(
    delegateCart: CartActions,
    delegatePayments: NextActionResolver,
) : DelegatingCartActions(delegateCart, delegatePayments)
