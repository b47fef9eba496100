/*
 * Fetches gold FAQ data for one country over Retrofit and publishes each stage as a Resource on a
 * single LiveData. Callers observe getResultLiveData and then call fetchFaq. Each fetch either
 * sets error straight away when no country is known, or sets loading and then success or error
 * from the network callback.
 */
package com.application.zomato.zomaland

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.faq.FaqRepository
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoldFaqLoader(private val initModel: GoldFaqInitModel?): FaqRepository {
    /**
     * The value is assigned with LiveData's value setter, which only works on the main thread, so
     * fetchFaq and the callbacks must run there.
     */
    private val faqResource = MutableLiveData<Resource<GoldFaqResponse>>()
    override fun getResultLiveData(): MutableLiveData<Resource<GoldFaqResponse>> {
        return this.faqResource
    }

    override fun fetchFaq() {
        // countryId is copied to a local so the smart cast to Int holds for the call. A null model
        // or a null country skips loading and sets error at once.
        val countryId = initModel?.countryId
        if (initModel == null || countryId == null) {
            faqResource.value = Resource.error()
            return
        }

        faqResource.value = Resource.loading()
        val service = RetrofitServiceFactory.create(ZomalandRegistrationApi::class.java)
        val queryMap = NetworkUtils.getVersionMap()
        val call = service.fetchFaqs(countryId, initModel.faqId, queryMap)

        call.enqueue(object : Callback<GoldFaqResponseContainer> {
            override fun onResponse(call: Call<GoldFaqResponseContainer>, response: Response<GoldFaqResponseContainer>) {
                val data = response.body()?.response
                // A body whose faqs list is null or empty is sent through onFailure, so observers
                // get error rather than an empty success.
                if (data == null  || data.faqs.isNullOrEmpty()) {
                    onFailure(call, Throwable())
                } else {
                    faqResource.value = Resource.success(data)
                }

            }

            override fun onFailure(call: Call<GoldFaqResponseContainer>, t: Throwable) {
                faqResource.value = Resource.error()
            }

        })
    }
}
