/*
 * Requests one page of food counters for a location and reports the outcome through a callback.
 */
package com.library.tonguestun.faworderingsdk.home.api

import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import com.zomato.commons.network.ResultCallback

interface HomeRepository {
    fun fetchFoodCounters(page: Int, location: String?, callback: ResultCallback<in HomeResponse>)
}
