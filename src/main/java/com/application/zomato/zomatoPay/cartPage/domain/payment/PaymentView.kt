/*
 * Sets out what a screen running the pay-bill flow provides. It exposes cart state and the three
 * payment-kit request models. It supplies suspending calls that place an order with a payment
 * token and poll payment status, and both return a Resource whose status callers branch on. Its
 * remaining members drive the screen through progress, errors, tracking, the cart button and the
 * payment activity.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

import android.content.Intent
import com.application.zomato.zomatoPay.cartPage.data.ZomatoPayCartInfo
import com.application.zomato.zomatoPay.cartPage.data.models.CartUserInfo
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPaymentStatusResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.library.zomato.ordering.menucart.GenericCartButton
import com.zomato.commons.network.Resource
import java.math.BigDecimal
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * This type differs from com.library.zomato.ordering.nitro.payment.PaymentView, which is the one
 * that PaymentNextButtonStates extends.
 */
interface PaymentView {
    fun showProgress()
    fun hideProgress()
    fun refreshCart()
    fun onPaymentComplete()
    val cartData: CartUserInfo?
    val cartItemCount: Int
    val totalAmount: BigDecimal
    val orderId: String
    val paymentToken: String
    val cartId: String
    val isPaymentEligible: Boolean
    val defaultPaymentRequest: DefaultPaymentMethodRequest
    val preOrderPaymentRequest: PreOrderPaymentRequest
    val paymentMethodRequest: PaymentMethodRequest
    fun resetPaymentState()
    /**
     * The return type is non-null, so the outcome of placing the order is read from the Resource's
     * status.
     */
    suspend fun placeOrder(paymentToken: String): Resource<ZomatoPayPlaceOrderResponse>
    fun startPaymentActivity(intent: Intent, requestCode: Int)
    fun setCartData(cartInfo: ZomatoPayCartInfo)
    /**
     * Unlike CartPaymentView.setCartButtonData, this takes non-null GenericCartButtonData.
     */
    fun setCartButtonData(data: GenericCartButton.GenericCartButtonData)
    /**
     * orderId is nullable here, unlike the orderId property above.
     */
    suspend fun pollPaymentStatus(orderId: String?): Resource<ZomatoPayPaymentStatusResponse>
    fun showError(message: String?)
    fun onPaymentMethodFetchError(message: String?)
    val isPaymentInProgress: Boolean
    fun trackEvent(event: String)
}
