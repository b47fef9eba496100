/*
 * Loads one deal's details over Retrofit and posts loading, success or error as Resource values on
 * detailsLiveData, which the view model maps into screen state. fetchDetails cancels any earlier
 * in-flight call before it starts a new one, so the call field always holds the latest request.
 * cancel stops that request when the owner goes away.
 */
package com.application.zomato.deals.dealDetails.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.deals.DealsApi
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class DealDetailsRepository(val dealId: String? = null) {

    private val api: DealsApi = RetrofitServiceFactory.create(DealsApi::class.java)

    val detailsLiveData: MutableLiveData<Resource<DealDetailsResponse>> = MutableLiveData()
    private var call: Call<DealDetailsResponse>? = null

    fun fetchDetails() {
        detailsLiveData.postValue(Resource.factory.loading())
        call?.cancel()
        val requestParams = hashMapOf<String, String>()
        // A null dealId is still sent, as an empty deal_id parameter.
        requestParams["deal_id"] = dealId ?: ""
        call = api.getDealDetails(requestParams)
        call?.enqueue(object : ApiCallback<DealDetailsResponse>() {
            override fun onResponseImpl(call: Call<DealDetailsResponse>?, response: Response<DealDetailsResponse>?) {
                // A non-success response or one with no body posts an error.
                val body = response?.body()
                if (response?.isSuccessful == true && body != null) {
                    detailsLiveData.postValue(Resource.factory.success(body))
                } else {
                    detailsLiveData.postValue(Resource.factory.error())
                }
            }

            override fun onFailureImpl(call: Call<DealDetailsResponse>?, t: Throwable) {
                // A cancelled call posts nothing. This covers a call replaced by a newer
                // fetchDetails or stopped by cancel, so it cannot overwrite the newer state with
                // an error.
                if (call?.isCanceled == true) return
                detailsLiveData.postValue(Resource.factory.error())
            }
        })
    }

    fun cancel() {
        call?.cancel()
    }
}
