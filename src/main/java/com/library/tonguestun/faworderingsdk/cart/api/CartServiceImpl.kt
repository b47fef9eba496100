/*
 * Implements CartCallbacks on top of the Retrofit CartService. Each method builds the Call for its
 * endpoint and enqueues it. It wraps the caller's ResultCallback in a NetworkCallback adapter that
 * passes a successful body to onSuccess and any error to onFailure. Callers therefore deal only
 * with ResultCallback, never with Retrofit types.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class CartServiceImpl(private val createOrderService: CartService) : CartCallbacks {

    override fun validateCart(items: ValidateCartRequest, callback: ResultCallback<in ValidateCartResponse>) {
        // enqueue returns at once; the result arrives later through the adapter.
        val call = createOrderService.validateCart(items)
        call.enqueue(ValidateCartCallback(callback))
    }

    override fun createOrder(createOrderRequestBody: CreateOrderRequest, callback: ResultCallback<in CreateOrderResponse>) {
        val call = createOrderService.createOrder(createOrderRequestBody)
        call.enqueue(CreateOrderCallback(callback))
    }

    override fun processPayment(paymentId:String?, callback: ResultCallback<Any>) {
        val call = createOrderService.processPayment(paymentId)
        call.enqueue(ProcessPaymentCallback(callback))
    }

    /**
     * Adapts NetworkCallback to ResultCallback. The in-projection lets a callback declared for a
     * supertype of ValidateCartResponse receive the response.
     */
    class ValidateCartCallback(private val callback: ResultCallback<in ValidateCartResponse>) : NetworkCallback<ValidateCartResponse>() {
        override fun onSuccess(response: ValidateCartResponse) {
            callback.onSuccess(response)
        }

        /**
         * A null Throwable is passed straight on to onFailure.
         */
        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }
    }

    class CreateOrderCallback(private val callback: ResultCallback<in CreateOrderResponse>) : NetworkCallback<CreateOrderResponse>() {
        override fun onSuccess(response: CreateOrderResponse) {
            callback.onSuccess(response)
        }

        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }
    }

    /**
     * Payment results have no model, so the response is forwarded as Any.
     */
    class ProcessPaymentCallback(private val callback: ResultCallback<Any>) : NetworkCallback<Any>() {
        override fun onSuccess(response: Any) {
           callback.onSuccess(response)
        }

        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }
    }

}
