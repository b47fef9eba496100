/*
 * Callback contract for reading, cancelling and fetching the invoice of an order by ID; the in
 * projection lets a callback typed for a supertype of the result receive it.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.api

import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

interface OrderStatusApi {
    fun getOrderStatus(orderId: String, callback: ResultCallback<in OrderResponse>)
    fun cancelOrder(orderId: String, callback: ResultCallback<in ContactResponse>)
    fun getInvoice(orderId: String, callback: ResultCallback<in ContactResponse>)
}
