/*
 * Adapts the Retrofit call to ResultCallback. The service call is enqueued, and
 * IntroContentCallback forwards a parsed body to onSuccess and any transport failure to onFailure.
 */
package com.application.zomato.foodatwork.home

import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class IntroContentInteractorImpl(private val service: IntroContentService): IntroContentInteractor {
    private class IntroContentCallback(val callback: ResultCallback<in IntroContentData>) : ApiCallback<IntroContentData>() {
        override fun onResponseImpl(callObj: Call<IntroContentData>?, response: Response<IntroContentData>?) {
            // If the response or its body is null, neither callback method is invoked from here.
            response?.body()?.let {
                callback.onSuccess(it)
            }
        }

        override fun onFailureImpl(callObj: Call<IntroContentData>?, t: Throwable?) {
            callback.onFailure(t)
        }

    }

    override fun fetchIntroContent(callback: ResultCallback<in IntroContentData>) {
        service.fetchHome().enqueue(IntroContentCallback(callback))
    }
}
