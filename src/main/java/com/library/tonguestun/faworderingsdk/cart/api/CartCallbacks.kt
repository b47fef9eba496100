/*
 * Declares the asynchronous cart operations: validation, order creation and payment processing.
 * Each one reports its outcome through a ResultCallback instead of returning a value.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.zomato.commons.network.ResultCallback

interface CartCallbacks {
    fun validateCart(items: ValidateCartRequest, callback: ResultCallback<in ValidateCartResponse>)
    fun createOrder(request: CreateOrderRequest, callback: ResultCallback<in CreateOrderResponse>)
    fun processPayment(paymentId:String?, callback: ResultCallback< Any>)
}
