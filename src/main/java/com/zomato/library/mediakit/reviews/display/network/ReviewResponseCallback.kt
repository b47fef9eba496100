/*
 * Adapts Retrofit call results to an optional MediaKitCallback: only a non-cancelled 2xx response
 * reaches onSuccess with its body, which may be null.
 */
package com.zomato.library.mediakit.reviews.display.network

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.mediakit.MediaKitCallback
import retrofit2.Call
import retrofit2.Response

class ReviewResponseCallback<T>(private val callback: MediaKitCallback<in T>?) : ApiCallback<T>() {

    override fun onResponseImpl(call: Call<T>?, response: Response<T>?) {
        if (call != null && !call.isCanceled && response != null && response.isSuccessful) {
            callback?.onSuccess(response.body())
        } else {
            // Cancelled calls, missing responses and non-2xx statuses all report onFailure with a
            // null throwable, so the error argument cannot tell them apart.
            callback?.onFailure(null)
        }
    }

    override fun onFailureImpl(call: Call<T>?, t: Throwable?) {
        callback?.onFailure(t)
    }
}
