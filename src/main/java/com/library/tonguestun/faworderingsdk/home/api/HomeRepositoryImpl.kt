/*
 * Implements the repository by queuing a Retrofit food-counters call and sending its outcome back
 * through the caller's ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.home.api

import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import com.zomato.commons.network.ResultCallback

class HomeRepositoryImpl(private val homeService: HomeService) : HomeRepository {
    override fun fetchFoodCounters(
        page: Int,
        location: String?,
        callback: ResultCallback<in HomeResponse>
    ) {
        // Coordinates are read from the SDK communicator when the call is made, rather than being
        // passed in by the caller.
        homeService.getFoodCounters(
            page,
            FoodAtWorkSDK.communicator.longitude,
            FoodAtWorkSDK.communicator.latitude,
            location
        ).enqueue(FoodCountersCallback(callback))
    }
}
