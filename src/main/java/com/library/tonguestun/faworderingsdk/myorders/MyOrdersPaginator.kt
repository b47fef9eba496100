/*
 * Loads orders one page at a time. It publishes each request on results as a Resource: loading
 * when the request starts, then success or error. page holds the next page to request, and hasMore
 * turns false when a page comes back with no orders. restart goes back to page 1 and bumps
 * generation, so callbacks from earlier requests are dropped.
 */
package com.library.tonguestun.faworderingsdk.myorders

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.myorders.network.RestaurantSectionCurator as OrdersFetcher
import com.library.tonguestun.faworderingsdk.myorders.network.models.OrderResponse
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class MyOrdersPaginator(private val myOrdersFetcher: OrdersFetcher) {

    val results = MutableLiveData<Resource<OrderResponse>>()
    var page = 1
        private set
    var hasMore = true
        private set
    private var generation = 0

    fun restart(isOngoing: Boolean) {
        page = 1
        generation++
        fetchPage(isOngoing)
    }

    fun fetchPage(isOngoing: Boolean) {
        results.value = Resource.factory.loading()
        val requestGeneration = generation
        myOrdersFetcher.fetchOrders(page, isOngoing, object : ResultCallback<OrderResponse> {
            override fun onSuccess(response: OrderResponse) {
                if (requestGeneration != generation) return
                val list = response.data?.orders?.data
                hasMore = !ListUtils.isEmpty(list)
                // setValue notifies active observers at once, so they still see page as the page
                // just loaded.
                results.value = Resource.factory.success(response)
                // page advances only on success, so after a failure the next fetchPage asks for
                // the same page again.
                page ++
            }

            override fun onFailure(failThrowable: Throwable?) {
                if (requestGeneration != generation) return
                results.value = Resource.factory.error(failThrowable?.message)
            }
        })
    }
}
