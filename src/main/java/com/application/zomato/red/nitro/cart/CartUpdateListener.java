/*
 * Package-private callback invoked after a cart has been updated.
 */
package com.application.zomato.red.nitro.cart;

interface CartUpdateListener {
    void onCartUpdated();
}
