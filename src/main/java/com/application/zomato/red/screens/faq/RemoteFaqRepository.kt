/*
 * Loads FAQs over the network for the city and FAQ ids taken from the init model. It publishes
 * loading, success or error through one MutableLiveData, which the view model maps. Each fetchFaq
 * call first emits loading, then enqueues a Retrofit call whose callback sets the final state.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.api.RedApi
import com.application.zomato.red.screens.faq.data.GoldFaqInitModel
import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteFaqRepository(private val initModel: GoldFaqInitModel?): FaqRepository {
    private val resultLiveData = MutableLiveData<Resource<GoldFaqResponse>>()

    override fun getResultLiveData(): MutableLiveData<Resource<GoldFaqResponse>> {
        return resultLiveData
    }

    override fun fetchFaq() {
        // Without an init model there are no ids to request, so it reports an error without making
        // a network call.
        initModel ?: run {
            resultLiveData.value = Resource.error()
            return
        }
        resultLiveData.value = Resource.loading()
        RetrofitServiceFactory.create(RedApi::class.java).run {
            getFaqs(initModel.cityId, initModel.faqId, NetworkUtils.buildLanguageParamMap())
        }.enqueue(object: Callback<GoldFaqResponseContainer> {
            override fun onFailure(call: Call<GoldFaqResponseContainer>, t: Throwable) {
                resultLiveData.value = Resource.error()
            }

            override fun onResponse(call: Call<GoldFaqResponseContainer>, response: Response<GoldFaqResponseContainer>) {
                val faqList = response.body()?.response
                val faqs = faqList?.faqs
                // A missing body, as with an unsuccessful HTTP response, or an empty FAQ list is
                // routed through onFailure, so the screen shows the empty state instead of a blank
                // list.
                if (faqList == null || faqs.isNullOrEmpty()) {
                    onFailure(call, Throwable())
                    return
                }
                resultLiveData.value = Resource.success(faqList)
            }
        })
    }
}
