/*
 * Lists the next step a cart button can ask its host to perform.
 */
package com.library.tonguestun.faworderingsdk.cart.ui

enum class CartNextActionType {
    NONE,
    PLACE_ORDER,
    SELECT_LOCATION,
    SELECT_TIME_SLOT,
    SELECT_PAYMENT_METHOD
}
