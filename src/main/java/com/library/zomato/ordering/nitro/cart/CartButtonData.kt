/*
 * Mutable cart button state: enabled, empty message and no loader by default, with null address,
 * payment and place-order data.
 */
package com.library.zomato.ordering.nitro.cart

class CartButtonData {
    var enabled = true
    var buttonMessage = ""
    var showLoader: Boolean = false
    var cartButtonAddressData: CartButton.CartButtonAddressData? = null
    var cartButtonPaymentData: CartButton.CartButtonPaymentData? = null
    var cartPlaceOrderData: CartButton.CartPlaceOrderData? = null
}
