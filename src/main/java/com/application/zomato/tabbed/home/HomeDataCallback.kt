package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.TabbedResponse
import com.zomato.commons.network.ResultCallback

abstract class HomeDataCallback : ResultCallback<TabbedResponse> {

    /**
     * A network failure is sent to onError with no response, so implementers handle both cases in
     * one place.
     */
    override fun onFailure(e: Throwable?) {
        onError(null)
    }

    abstract fun onError(response: TabbedResponse?)

}
