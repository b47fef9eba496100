/*
 * Requests the app config over Retrofit and passes the parsed body or the failure to the caller's
 * callback. Each instance creates its API service and header map once, and every fetch reuses
 * them. ResponseCallback sends a missing body down the same failure path as a network error.
 */
package com.library.zomato.ordering.accounts

import com.library.zomato.chat.ChatPrefs
import com.library.zomato.ordering.actions.OrderApi
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.order.accounts.config.AppConfigResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class AccountsFetcherImpl() : AccountsFetcher {

    private val apiService: OrderApi = RetrofitServiceFactory.createService(OrderApi::class.java)
    private val versionHeaders: MutableMap<String, String> = NetworkUtils.getVersionMap()

    init {
        val orderSDK = OrderSDK.getInstance()
        val networkType = NetworkUtils.getNetworkType2(orderSDK.context)
        // The network type is read only once, at construction, so later fetches from this instance
        // keep sending that value even if connectivity changes.
        versionHeaders["network_type"] = networkType
    }

    override fun fetchAccounts(callback: ResultCallback<in AppConfigResponse>) {
        apiService.getAppConfig(ChatPrefs.getOtaChatVersion(), versionHeaders).enqueue(
            ResponseCallback(callback)
        )
    }

    class ResponseCallback(private val callback: ResultCallback<in AppConfigResponse>) :
        ApiCallback<AppConfigResponse>() {

        override fun onResponseImpl(call: Call<AppConfigResponse>?, response: Response<AppConfigResponse>?) {
            // A null response or a null body calls onFailureImpl with a null throwable, so the
            // caller receives onFailure(null).
            response?.body()?.let {
                callback.onSuccess(it)
            } ?: onFailureImpl(call, null)
        }

        override fun onFailureImpl(call: Call<AppConfigResponse>?, t: Throwable?) {
            callback.onFailure(t)
        }
    }
}
