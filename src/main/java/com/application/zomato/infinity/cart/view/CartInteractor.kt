/*
 * Contract the cart screen fulfils on top of PaymentListener and PaymentCartView.
 */
package com.application.zomato.infinity.cart.view

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.zomato.library.payments.webview.PaymentListener

interface CartInteractor : PaymentListener, PaymentCartView{

    /**
     * The validity pair may be null, and position indexes the category row to refresh.
     */
    fun updateCategoryItem(validityTheme: Pair<String, String>?, position: Int)

    fun setCheckoutEnabled(enabled: Boolean, visible: Boolean)

    fun addCartItem(restaurantId: String?, itemId: String?, itemPrice: String?, itemCategory: String?)

    override fun setProgressVisible(visible : Boolean)

}
