/*
 * Implements the callback contract on top of the Retrofit service. Each method builds the matching
 * Call, enqueues it so it runs asynchronously, and adapts the result through a NetworkCallback.
 * onSuccess passes the parsed body unchanged to the caller's onSuccess, and onError hands the
 * non-null throwable to onFailure. No mapping, retry or caching happens here, so callers see
 * exactly what NetworkCallback reports.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.api

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

class RetrofitOrderStatusApi(private val orderStatusService: OrderStatusService) : OrderStatusApi {
    override fun getOrderStatus(orderId: String, callback: ResultCallback<in OrderResponse>) {
        // The callback is bound to this single Call, so each method invocation produces exactly
        // one request.
        orderStatusService.getOrder(orderId).enqueue(object :
            NetworkCallback<OrderResponse>() {
            override fun onError(error: Throwable) {
                callback.onFailure(error)
            }

            override fun onSuccess(response: OrderResponse) {
                callback.onSuccess(response)
            }
        })
    }

    override fun cancelOrder(orderId: String, callback: ResultCallback<in ContactResponse>) {
        orderStatusService.cancelOrder(orderId).enqueue(object : NetworkCallback<ContactResponse>() {
            override fun onError(error: Throwable) {
                callback.onFailure(error)
            }

            override fun onSuccess(response: ContactResponse) {
                callback.onSuccess(response)
            }
        })
    }

    override fun getInvoice(orderId: String, callback: ResultCallback<in ContactResponse>) {
        orderStatusService.getInvoice(orderId).enqueue(object : NetworkCallback<ContactResponse>() {
            override fun onError(error: Throwable) {
                callback.onFailure(error)
            }

            override fun onSuccess(response: ContactResponse) {
                callback.onSuccess(response)
            }
        })
    }
}
