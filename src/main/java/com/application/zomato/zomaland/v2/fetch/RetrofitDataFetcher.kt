/*
 * Sends a schedule request for eventId with NetworkUtils' version map as query parameters. It
 * passes the result to ScheduleCallback, which checks the response and calls the caller's
 * ResultCallback.
 */
package com.application.zomato.zomaland.v2.fetch

import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils

class RetrofitDataFetcher : DataFetcher {
    override fun fetchSchedule(responseCallback: ResultCallback<in ZLScheduleResponse>, eventId: Int) {
        // A new service instance is created on each fetch, and no call reference is kept, so a
        // request can't be cancelled from here.
        val api = RetrofitServiceFactory.create(ZomalandApi::class.java)
        val call = api.postEventSchedule(
            eventId,
            NetworkUtils.getVersionMap()
        )
        call.enqueue(ScheduleCallback(responseCallback))
    }
}
