/*
 * Bridges the callback-based fetcher to LiveData: each loadPostOrder call publishes loading, then
 * success with the response or a bare error once the fetcher answers.
 */
package com.library.zomato.ordering.postorder.network

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class PostOrderRepositoryImpl(private val dataFetcher: PostOrderDataFetcher) : PostOrderRepository {

    /**
     * One LiveData is shared across calls, so overlapping loads write into the same stream and
     * whichever answer arrives last stays.
     */
    private val resultLiveData = MutableLiveData<Resource<PostOrderResponse>>()

    override fun getResult(): MutableLiveData<Resource<PostOrderResponse>> {
        return resultLiveData
    }

    override fun loadPostOrder(tabId: String, method: String, instructions: String?, reasonId: Int?) {
        // Uses setValue, so this line and both callbacks below must run on the main thread.
        getResult().value = Resource.loading()
        dataFetcher.requestPostOrder(tabId, method, instructions, reasonId, object : ResultCallback<PostOrderResponse>{
            override fun onFailure(t: Throwable?) {
                getResult().value = Resource.error()
            }

            override fun onSuccess(response: PostOrderResponse) {
                getResult().value = Resource.success(response)
            }

        })
    }

}
