/*
 * Contract for a schedule loader: load() starts a request, and getResult exposes the LiveData that
 * receives its Resource states.
 */
package com.application.zomato.zomaland.v2.fetch

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.zomato.commons.network.Resource

interface ScheduleSource {
    fun load()
    fun getResult(): MutableLiveData<Resource<ZLScheduleResponse>>
}
