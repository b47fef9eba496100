/*
 * Fetches a menu by asking the API for the counter's call and enqueueing it with an adapter
 * callback. The adapter forwards a parsed MenuResponse to onSuccess and any error to onFailure, so
 * callers only ever see ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.menu.api.counter

import com.library.tonguestun.faworderingsdk.menu.api.FoodCounterApi
import com.library.tonguestun.faworderingsdk.menu.api.models.MenuResponse
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class MenuFetcherImpl(private val menuService: FoodCounterApi) : MenuFetcher {
    override fun fetchMenu(counterId: String, callback: ResultCallback<in MenuResponse>) {
        val call = menuService.fetchCounter(counterId)
        call.enqueue(MenuCallback(callback))
    }

    /**
     * Bridges NetworkCallback to ResultCallback; the `in` variance lets a callback typed for a
     * supertype of MenuResponse receive the result.
     */
    class MenuCallback(private val callback: ResultCallback<in MenuResponse>) : NetworkCallback<MenuResponse>() {

        override fun onError(e: Throwable) {
            callback.onFailure(e)
        }

        override fun onSuccess(response: MenuResponse) {
            callback.onSuccess(response)
        }

    }
}
