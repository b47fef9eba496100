/*
 * Runs as a scheduled job that posts one tab id to the cashback scratch card endpoint and tells
 * JobScheduler when the call ends. onStartJob reads the id that buildExtras stored.
 * requestCashback then enqueues the Retrofit call and keeps it in pendingCall, and onStopJob
 * cancels that call if the system stops the job early.
 */
package com.library.zomato.ordering.crystalrevolution.services

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.PersistableBundle
import android.text.TextUtils
import com.library.zomato.ordering.crystalrevolution.tracking.data.ScratchCardTrackingData
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class ScratchCardRevealJob : JobService() {

    private interface CashbackApi {
        @FormUrlEncoded
        @POST("order/cashback_scratch_card")
        fun postScratchCard(@Field("tab_id") tabId: String): Call<Any>
    }

    private var pendingCall: Call<Any>? = null

    /**
     * Returns true so the job stays running until jobFinished is called; a missing or empty tabId
     * finishes at once without rescheduling.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        val extras = if (params != null && params.extras != null) params.extras else null
        val tabId = if (extras != null) extras!!.getString("tabId") else null

        if (TextUtils.isEmpty(tabId)) {
            jobFinished(params, false)
            return true
        }

        requestCashback(tabId!!, params)
        return true
    }

    /**
     * Returning true asks the system to reschedule the job after it is stopped.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        if (pendingCall != null) {
            pendingCall!!.cancel()
        }
        return true
    }

    private fun requestCashback(tabId: String, params: JobParameters?) {
        val api = RetrofitServiceFactory.createService(CashbackApi::class.java)
        pendingCall = api.postScratchCard(tabId)
        if (pendingCall != null) {
            pendingCall!!.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>?, response: Response<Any>?) {
                    // A null response or body becomes an empty string, which never counts as a
                    // retry request.
                    val body: String = if (response != null && response.body() != null) response.body().toString() else ""
                    var success = response != null && response.code() == 200
                    // success needs HTTP 200 and a body whose text has no "retry" in any letter
                    // case.
                    if (success && body.contains("retry", true)) {
                        success = false
                    }
                    // reschedule unless the server answered without asking for a retry
                    jobFinished(params, !success)
                    // Recorded as success whenever a response arrives, whatever its code.
                    OrderAnalytics.trackScratchCardApiStatus(
                        ScratchCardTrackingData(tabId),
                        "success"
                    )
                }

                override fun onFailure(call: Call<Any>?, throwable: Throwable?) {
                    OrderAnalytics.trackScratchCardApiStatus(
                        ScratchCardTrackingData(tabId),
                        "failure"
                    )
                    // Reschedules after a failure unless the call was cancelled, as onStopJob
                    // does.
                    jobFinished(params, call != null && !call.isCanceled)
                }
            })
        }
    }

    companion object {
        /**
         * The "tabId" key must match the one onStartJob reads.
         */
        fun buildExtras(tabId: String): PersistableBundle {
            val extras = PersistableBundle()
            extras.putString("tabId", tabId)
            return extras
        }
    }
}
