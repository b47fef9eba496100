/*
 * Forwards any click on the view it is attached to as a payment-selection callback to the given
 * cart button listener.
 */
package com.library.zomato.ordering.menucart

import android.view.View

internal class CartButtonClickListener(private val listener: NewCartButton.CartButtonListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onPaymentClicked()
    }
}
