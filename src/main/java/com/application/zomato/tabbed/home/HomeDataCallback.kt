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

    /**
     * A response whose status says the place is not served; it ends as an error with that response.
     */
    open fun onNonZomatoLocation(response: TabbedResponse) {
        onError(response)
    }

}
