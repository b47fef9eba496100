/*
 * Fetches the app-start response over Retrofit and keeps the last successful body for the
 * lifecycle callbacks. fetch cancels any pending call and enqueues a new one with the version map.
 * Results go to the contract set by the callbacks: onResume2 at the start, onStart2 on a usable
 * body and onStop on any failure. Both outcomes set isFetching and drop the stored call, which
 * makes isCallExecuted read false.
 */
package com.application.zomato.appblocker

import com.zomato.commons.network.NetworkClient
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.mvvm.base.BasePresenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppBlockerRepository : BasePresenter<BasePresenter.ViewContract>() {

    private var call: Call<AppStartResponse>? = null

    var appStartResponse: AppStartResponse? = null
        private set

    var isFetching: Boolean = false

    override fun onEvent(action: String, data: Map<String, String>?) {
        // no-op
    }

    override fun onAction(action: String, data: Map<String, String>?) {
        // Notifies the contract before the request is made; the lifecycle callbacks' contract
        // treats this as a no-op.
        contract?.onResume2()
        // Cancels a call that is still held, that is, one whose callback has not yet run.
        if (call?.isCanceled?.not() == true) {
            call?.cancel()
        }
        val api = RetrofitServiceFactory.create(AppStartApi::class.java)
        val callback = api.fetchAppStart(NetworkUtils.getVersionMap())
        call = callback
        callback.enqueue(object : Callback<AppStartResponse> {
            override fun onResponse(call: Call<AppStartResponse>, response: Response<AppStartResponse>) {
                // isFetching becomes true once a result arrives, on success and failure alike; no
                // code in this class sets it back.
                isFetching = true
                this@AppBlockerRepository.call = null
                handleResponse(response)
            }

            override fun onFailure(call: Call<AppStartResponse>, t: Throwable) {
                isFetching = true
                this@AppBlockerRepository.call = null
                dispatchFailure()
            }
        })
    }

    fun fetch() {
        onAction("", null)
    }

    private fun handleResponse(response: Response<AppStartResponse>) {
        // An HTTP error or an empty body goes to onStop, and appStartResponse keeps its previous
        // value.
        if (!response.isSuccessful || response.body() == null) {
            dispatchFailure()
            return
        }
        // NetworkClient is updated before the body is stored and onStart2 runs.
        response.body()?.headers?.let { NetworkClient.setExtraHeaders(it) }
        response.body()?.let {
            NetworkClient.setDebugMode(it.branchMatchOnlyGuaranteed)
        }
        appStartResponse = response.body()
        contract?.onStart2()
    }

    private fun dispatchFailure() {
        contract?.onStop()
    }

    /**
     * True only while a call object is held and has already executed; after either callback it
     * reads false because call is nulled.
     */
    val isCallExecuted: Boolean
        get() = call?.isExecuted ?: false

    val appBlockerConfig: AppBlockerConfig?
        get() = appStartResponse?.appBlockerApiResponse

}
