/*
 * Runs one tag search request at a time against a URL the caller supplies, and reports its
 * progress to a SearchCallback. search cancels any request still running, builds a new call,
 * signals onStart and enqueues the call. The asynchronous result reaches at most one of onSuccess
 * or onFailure, and a cancelled call reports nothing.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.mediakit.reviews.api.ReviewApiService
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.Response

class ReviewTagSearcher(private var listener: SearchCallback?) {

    private var call: Call<ReviewSectionItem>? = null
    private val api: ReviewApiService =
        RetrofitServiceFactory.create<ReviewApiService>(ReviewApiService::class.java)

    interface SearchCallback {
        fun onStart()
        fun onSuccess(items: List<ReviewSectionItem>?)
        fun onFailure()
    }

    fun getListener(): SearchCallback? {
        return listener
    }

    /**
     * The URL is passed to getByUrl first and the query text second. onStart is sent only when the
     * service returns a call; with a null listener the request still runs but nothing is reported.
     */
    fun search(text: String, url: String) {
        cancel()
        call = api.getByUrl(url, text)
        if (call != null) {
            if (listener != null) {
                listener!!.onStart()
            }
            call!!.enqueue(object : ApiCallback<ReviewSectionItem>() {
                override fun onResponseImpl(
                    call: Call<ReviewSectionItem?>?,
                    response: Response<ReviewSectionItem?>?
                ) {
                    // A non-2xx response goes through the failure path with no throwable, so it is
                    // still ignored if the call was cancelled meanwhile.
                    if (response != null && !response.isSuccessful()) {
                        onFailureImpl(call, null)
                        return
                    }
                    // A successful response with a null body, or a null response, is routed
                    // through the failure path so the caller leaves its loading state.
                    if (response != null && response.body() != null) {
                        val result: ReviewSectionItem? = response.body()
                        val sl: SearchCallback? = getListener()
                        sl?.onSuccess(result!!.items)
                    } else {
                        onFailureImpl(call, null)
                    }
                }

                override fun onFailureImpl(
                    call: Call<ReviewSectionItem?>?,
                    t: Throwable?
                ) {
                    // Cancellation is recognised either by the exception message "Canceled" or by
                    // the call's own flag, so a search replaced by a newer one, or stopped through
                    // cancel, never reports onFailure.
                    if (t?.message == "Canceled" || (call != null && call.isCanceled())) {
                        return
                    }
                    val sl: SearchCallback? = getListener()
                    sl?.onFailure()
                }
            })
        }
    }

    /**
     * Cancels only the most recent call; the field keeps that call after cancelling, so later
     * cancel calls reach the same call again.
     */
    fun cancel() {
        if (call != null) {
            call!!.cancel()
        }
    }
}
