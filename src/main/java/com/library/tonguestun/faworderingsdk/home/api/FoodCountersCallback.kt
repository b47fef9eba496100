/*
 * Adapts a network callback for the home response to the caller's ResultCallback. Errors go to
 * onFailure and successful responses go to onSuccess unchanged.
 */
package com.library.tonguestun.faworderingsdk.home.api

import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class FoodCountersCallback(val callback: ResultCallback<in HomeResponse>) :
    NetworkCallback<HomeResponse>() {
    override fun onError(e: Throwable) {
        callback.onFailure(e)
    }

    public override fun onSuccess(response: HomeResponse) {
        callback.onSuccess(response)
    }

}
