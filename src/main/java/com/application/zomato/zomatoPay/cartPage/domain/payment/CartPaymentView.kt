/*
 * Sets out what a cart screen provides to payment code. Its getters expose cart state: amounts as
 * BigDecimal, the ids, the payment token, coupon and address, and the wallet, eligibility and
 * in-progress flags. Its other methods drive the screen, covering progress, errors, the cart
 * button, tracking events and launching the payment activity.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import android.content.Intent
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartParams
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.models.CartUserInfo
import com.library.zomato.ordering.menucart.NewCartButton
import java.math.BigDecimal

interface CartPaymentView {
    fun showProgress()
    fun hideProgress()
    fun refreshCart()
    /**
     * Only getCartData's result and setCartButtonData's argument are nullable, so every other
     * getter must return a value.
     */
    fun getCartData(): CartUserInfo?
    fun getCartItemCount(): Int
    fun getTotalAmount(): BigDecimal
    fun getWalletAmount(): BigDecimal
    fun getOrderId(): String
    fun getPaymentToken(): String
    fun getCartId(): String
    fun isWalletSelected(): Boolean
    fun isPaymentEligible(): Boolean
    fun getCouponCode(): String
    fun getAddressId(): String
    fun setCartButtonData(data: NewCartButton.CartButtonData?)
    fun setPaymentParams(params: HashMap<String, String>)
    fun startPaymentActivity(intent: Intent, requestCode: Int)
    fun setPaymentData(data: ZomatoPayCartParams)
    fun setCartData(cartInfo: ZomatoPayCartInfo)
    fun showError(message: String)
    fun trackEvent(event: String)
    fun isPaymentInProgress(): Boolean
}
