/*
 * Loads HyperPureData for one restaurant through the retrofit HyperPureApi and reports the outcome
 * on a ResultCallback. fetch takes the restaurant id from the fragment's InitModel, adds the
 * language parameter map and enqueues the call. The success or failure is delivered later through
 * the callback, not as a return value.
 */
package com.library.zomato.ordering.restaurant.hyperpure.repository

import com.library.zomato.ordering.restaurant.hyperpure.HyperPureFragment
import com.library.zomato.ordering.restaurant.hyperpure.api.HyperPureApi
import com.library.zomato.ordering.restaurant.hyperpure.curator.DataSource2
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class HyperPureRepository(private val initModel: HyperPureFragment.InitModel?) : DataSource2<HyperPureData> {

    /**
     * The service is created once per repository and reused by every fetch.
     */
    private val api: HyperPureApi = RetrofitServiceFactory.provide(HyperPureApi::class.java)

    override fun fetch(callback: ResultCallback<in HyperPureData>) {
        // Without an InitModel there is no restaurant id. In that case, failure is reported at
        // once with a null throwable and no request is made.
        val initModel = initModel ?: run {
            callback.onFailure(null)
            return
        }

        val resId: Int = initModel.resId
        val params: Map<String, String> = NetworkUtils.buildLanguageParamMap()

        api.fetchHyperPure(resId, params).enqueue(object : ApiCallback<HyperPureResponse.Container>() {

            override fun onResponseImpl(call: Call<HyperPureResponse.Container>?, response: Response<HyperPureResponse.Container>?) {

                // Unwraps Container.data and then HyperPureResponse.data. A missing body, or a
                // null at either level, leaves data null.
                val data = response?.body()?.data?.data

                // A response that carries no payload takes the same failure path as a transport
                // error, with a null throwable.
                data?.let(callback::onSuccess) ?: onFailureImpl(call, null)
            }

            override fun onFailureImpl(call: Call<HyperPureResponse.Container>?, t: Throwable?) {
                callback.onFailure(t)
            }
        })
    }

}
