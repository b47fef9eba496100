/*
 * Fetches benefits for one user and publishes each outcome into a single LiveData that callers
 * observe. Loading and refreshing call different remote operations but report into the same
 * stream, so the result of the latest call replaces whatever was there before.
 */
package com.library.tonguestun.faworderingsdk.zbenefits

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import com.library.tonguestun.faworderingsdk.zbenefits.repository.BenefitsRepository as ZBenefitsApi
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class BenefitsRepositoryImpl(
    private val userId: String,
    private val zBenefitsApi: ZBenefitsApi
) :
        BenefitsRepository {
    /**
     * Stays null until the first load or refresh; each later result replaces the previous one
     * rather than adding to it.
     */
    private val benefitsLiveData: MutableLiveData<Resource<BenefitsResponse>?> =
            MutableLiveData<Resource<BenefitsResponse>?>()

    override fun getBenefits(): LiveData<Resource<BenefitsResponse>?> {
        return benefitsLiveData
    }

    override fun loadBenefits() {
        // A success with no body marks the request as in flight before the callback arrives.
        // Because setValue requires the main thread, the callbacks must run there.
        benefitsLiveData.value = Resource.factory.success(null)
        zBenefitsApi.fetchStatus(userId, object : ResultCallback<BenefitsResponse> {
            override fun onSuccess(response: BenefitsResponse) {
                benefitsLiveData.value = Resource.factory.success(response)
            }

            override fun onFailure(e: Throwable?) {
                benefitsLiveData.value = Resource.factory.error(e?.message)
            }
        })
    }

    override fun refreshBenefits() {
        benefitsLiveData.value = Resource.factory.success(null)
        zBenefitsApi.createLink(userId, object : ResultCallback<BenefitsResponse> {
            override fun onSuccess(response: BenefitsResponse) {
                benefitsLiveData.value = Resource.factory.success(response)
            }

            override fun onFailure(e: Throwable?) {
                benefitsLiveData.value = Resource.factory.error(e?.message)
            }
        })
    }
}
