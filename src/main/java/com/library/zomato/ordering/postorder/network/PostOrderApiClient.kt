/*
 * Implements PostOrderDataFetcher over Retrofit: requestPostOrder enqueues the modify_order POST,
 * and the inner PostOrderCallback unwraps the envelope. A body that carries a response goes to
 * onSuccess; every other outcome ends in onFailure, with a throwable only on the onFailureImpl
 * path.
 */
package com.library.zomato.ordering.postorder.network

import com.library.zomato.ordering.postorder.data.PostOrderBaseResponse
import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class PostOrderApiClient : PostOrderDataFetcher {
    /**
     * The service proxy is built once for each client instance.
     */
    private val service: PostOrderService = RetrofitServiceFactory.createRetrofitService(PostOrderService::class.java)

    override fun requestPostOrder(
            tabId: String,
            method: String,
            instructions: String?,
            reasonId: Int?,
            responseCallback: ResultCallback<in PostOrderResponse>
    ) {
        service.modifyOrder(tabId, method, instructions, reasonId)
                .enqueue(PostOrderCallback(responseCallback))
    }

    inner class PostOrderCallback(responseCallback : ResultCallback<in PostOrderResponse>) : ApiCallback<PostOrderBaseResponse>() {
        /**
         * The in-projected callback is cast to a concrete type so onSuccess can take a
         * PostOrderResponse, which any receiver accepting a supertype can handle.
         */
        private val callback = responseCallback as ResultCallback<PostOrderResponse>

        override fun onResponseImpl(call: Call<PostOrderBaseResponse>?, response: Response<PostOrderBaseResponse>?) {
            val body = response?.body()
            if (body != null) {
                val resultData = body.response
                // A body whose "response" field is null is reported as a failure with no
                // throwable.
                if (resultData != null) callback.onSuccess(resultData) else callback.onFailure(null)
            } else {
                callback.onFailure(null)
            }
        }

        /**
         * Forwards the throwable that ApiCallback supplies, unlike the empty-body paths above,
         * which pass null.
         */
        override fun onFailureImpl(call: Call<PostOrderBaseResponse>?, t: Throwable?) {
            callback.onFailure(t)
        }

    }

}
