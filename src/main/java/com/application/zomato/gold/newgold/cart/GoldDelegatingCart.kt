/*
 * Wraps a CartActions and a NextActionResolver in the shared delegating cart base under a
 * Gold-specific type, without adding behaviour.
 */
package com.application.zomato.gold.newgold.cart

import com.library.zomato.ordering.nitro.cart.cartBase.actions.CartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.DelegatingCartActions
import com.library.zomato.ordering.nitro.cart.cartBase.actions.NextActionResolver

class GoldDelegatingCart(
    delegateCart: CartActions,
    delegatePayments: NextActionResolver
) : DelegatingCartActions(delegateCart, delegatePayments)
