/*
 * Turns a Retrofit schedule response into a ResultCallback success or failure. Network failures
 * and rejected responses are both logged to ZCrashLogger, then passed to callback.onFailure.
 */
package com.application.zomato.zomaland.v2.fetch

import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScheduleCallback(private val callback: ResultCallback<in ZLScheduleResponse>) : Callback<ZLScheduleResponse> {
    override fun onFailure(call: Call<ZLScheduleResponse>, t: Throwable) {
        ZCrashLogger.logException(t)
        callback.onFailure(t)
    }

    override fun onResponse(call: Call<ZLScheduleResponse>, response: Response<ZLScheduleResponse>) {
        // Success needs a 2xx response and a non-null body whose status equals "success". Any
        // other status string is treated as failure.
        if (response.isSuccessful && response.body() != null && response.body()?.status == "success") {
            callback.onSuccess(response.body()!!)
        } else {
            // This routes through onFailure so that a rejected response is logged and reported the
            // same way as a network error.
            onFailure(call, Throwable("Invalid API response"))
        }
    }
}
