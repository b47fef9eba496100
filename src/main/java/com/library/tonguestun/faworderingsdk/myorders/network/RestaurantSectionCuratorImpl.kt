/*
 * Implements the curator by enqueuing the OrdersService call and relaying what NetworkCallback
 * reports: errors go to the caller's onFailure and parsed bodies to onSuccess. Retrofit's enqueue
 * runs the request asynchronously, so fetchOrders returns before either callback fires.
 */
package com.library.tonguestun.faworderingsdk.myorders.network

import com.library.tonguestun.faworderingsdk.myorders.network.models.OrderResponse
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class RestaurantSectionCuratorImpl(private val myOrdersService: OrdersService) : RestaurantSectionCurator {

    override fun fetchOrders(page:Int,active  :Boolean?,callback: ResultCallback<OrderResponse>) {
        myOrdersService.fetchOrders(page,active).enqueue(object: NetworkCallback<OrderResponse>(){
            // The throwable may be null and is passed on unchanged.
            override fun onError(t: Throwable?) {
                callback.onFailure(t);
            }

            override fun onSuccess(response: OrderResponse) {
                callback.onSuccess(response)
            }

        })
    }
}
