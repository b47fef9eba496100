/*
 * Hides the Retrofit call behind a callback, so callers receive a parsed OrderResponse or a
 * failure.
 */
package com.library.tonguestun.faworderingsdk.myorders.network

import com.library.tonguestun.faworderingsdk.myorders.network.models.OrderResponse
import com.zomato.commons.network.ResultCallback

interface RestaurantSectionCurator {
   fun fetchOrders(page:Int ,active : Boolean?,callback: ResultCallback<OrderResponse>);
}
