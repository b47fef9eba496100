/*
 * Abstracts how an event schedule is requested, so that ScheduleLoader can use another
 * implementation.
 */
package com.application.zomato.zomaland.v2.fetch

import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.zomato.commons.network.ResultCallback

interface DataFetcher {
    fun fetchSchedule(responseCallback: ResultCallback<in ZLScheduleResponse>, eventId: Int)
}
