/*
 * Requests the schedule for one eventId through the injected DataFetcher and exposes the result as
 * LiveData of Resource states. It sets result.value directly instead of calling postValue, so its
 * callbacks must run on the main thread.
 */
package com.application.zomato.zomaland.v2.fetch

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class ScheduleLoader(
    private val dataFetcher: DataFetcher,
    private val eventId: Int
) : ScheduleSource {
    private val result = MutableLiveData<Resource<ZLScheduleResponse>>()

    override fun getResult(): MutableLiveData<Resource<ZLScheduleResponse>> {
        return result
    }

    override fun load() {
        //responseCallback
        dataFetcher.fetchSchedule(object : ResultCallback<ZLScheduleResponse> {
            override fun onSuccess(response: ZLScheduleResponse) {
                result.value = Resource.success(response)
            }

            override fun onFailure(e: Throwable?) {
                result.value = Resource.error()
            }
        }, eventId)
        // This assignment runs after fetchSchedule returns, not before it.
        result.value = Resource.loading()
    }
}
