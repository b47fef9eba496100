/*
 * Fetches one post over the network with Retrofit and turns the reply into a success or a failure
 * on a ResultCallback. fetch assembles the query parameters and enqueues the call. The nested
 * callback accepts only a reply whose status is success and which carries a post. It sends every
 * other outcome, including transport errors, to onFailure.
 */
package com.application.zomato.user.feed.postdetails.data.repo

import com.application.zomato.user.feed.PhotoDimensionsBuilder
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.feed.postdetails.data.api.PostApi
import com.application.zomato.user.feed.postdetails.data.api.PostResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class PostFetcherImpl(private val queryMap: Map<String, String>) : PostFetcher {

    private val postApi = RetrofitServiceFactory.create(PostApi::class.java)

    override fun fetch(callback: ResultCallback<in Post>) {
        val layoutMetaData = PhotoDimensionsBuilder.buildLayoutJson()
        val map = NetworkUtils.buildLanguageParamMap()
        // Caller parameters are added after the language ones, so on a shared key the
        // constructor's queryMap value wins.
        map.putAll(queryMap)
        postApi.fetchPost(layoutMetaData, map).enqueue(PostFetchCallback(callback))
    }

    private class PostFetchCallback(val callback: ResultCallback<in Post>) : ApiCallback<PostResponse>() {

        override fun onResponseImpl(call: Call<PostResponse>, response: Response<PostResponse>) {
            // The return inside the inline let leaves onResponseImpl. The failure below therefore
            // runs only when the body is missing, the status is not success, or the post is null.
            response.body()?.status?.takeIf { it == "success" }?.let {
                response.body()?.post?.let {
                    callback.onSuccess(it)
                    return
                }
            }

            onFailureImpl(call, Throwable("API response failure"))
        }

        override fun onFailureImpl(call: Call<PostResponse>, t: Throwable) {
            callback.onFailure(t)
        }
    }
}
