/*
 * Implements InstructionRepo over Retrofit. Each call enqueues an asynchronous request and
 * publishes the outcome to the matching MutableLiveData as a Resource in the loading, success or
 * error state. Both streams live as long as the repo instance, so repeated calls overwrite the
 * earlier value and observers see only the latest one.
 */
package com.library.zomato.ordering.instructions.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class InstructionRepoImpl : InstructionRepo {
    private val api: InstructionServiceApi = InstructionServiceApi.create()

    override val fetchInstructionsResponseLiveData =
            MutableLiveData<Resource<InstructionsFetchResponse?>>()

    override val submitInstructionResponseLiveData =
            MutableLiveData<Resource<AlertData?>>()

    /**
     * LiveData.setValue must run on the main thread, so this method must be called from it, since
     * the loading state is set synchronously.
     */
    override fun fetchDropOffInstructions(tabId: String?,
                                          isCashOrder: Boolean,
                                          returnSource: String?,
                                          resId: Int?) {
        // Loading is posted first so observers show progress before the network reply arrives.
        fetchInstructionsResponseLiveData.value = Resource.factory.loading()
        api.fetchInstructions(tabId, isCashOrder, returnSource, resId)
                .enqueue(object : ApiCallback<InstructionsFetchResponse.Container>() {
                    override fun onResponseImpl(call: Call<InstructionsFetchResponse.Container>,
                                                response: Response<InstructionsFetchResponse.Container>?) {

                        // Success needs the body and its inner response to be non-null. A null
                        // response, body or response field is reported as an error, the same as a
                        // network failure.
                        response?.body()?.response?.let {
                            fetchInstructionsResponseLiveData.value = Resource.factory.success(it)
                        } ?: run {
                            fetchInstructionsResponseLiveData.value = Resource.factory.error()
                        }
                    }

                    override fun onFailureImpl(call: Call<InstructionsFetchResponse.Container>,
                                               t: Throwable) {
                        fetchInstructionsResponseLiveData.value = Resource.factory.error()
                    }
                })
    }

    /**
     * No loading state is posted here, unlike the fetch, so observers see only success or error.
     */
    override fun postInstructions(hashMap: String, instructionPostBackParams: String?,
                                  tabId: String?) {
        // The arguments are reordered to match the API signature: instruction data, then tab id,
        // then postback params.
        api.postInstructions(hashMap, tabId, instructionPostBackParams)
                .enqueue(object : ApiCallback<InstructionCommonResponse>() {
                    override fun onResponseImpl(call: Call<InstructionCommonResponse>,
                                                response: Response<InstructionCommonResponse>?) {

                        // Success requires alertData nested inside instructionResponse. A reply
                        // without it is reported as an error.
                        response?.body()?.instructionResponse?.alertData?.let {
                            submitInstructionResponseLiveData.value = Resource.factory.success(it)
                        } ?: run {
                            submitInstructionResponseLiveData.value = Resource.factory.error()
                        }
                    }

                    override fun onFailureImpl(call: Call<InstructionCommonResponse>, t: Throwable) {
                        submitInstructionResponseLiveData.value = Resource.factory.error()
                    }
                })
    }
}
