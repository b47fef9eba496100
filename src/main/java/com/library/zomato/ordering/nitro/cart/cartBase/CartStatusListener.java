/*
 * Callbacks for a cart being dismissed or reporting a message.
 */
package com.library.zomato.ordering.nitro.cart.cartBase;

public interface CartStatusListener {
    void onDismiss();
    void onMessage(String message);
}
