package com.library.tonguestun.faworderingsdk.network

import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import retrofit2.Response

/**
 * Hands a received response to onResponse; a missing response goes to onFailure with the generic
 * error message.
 */
class NetworkResponseHandler private constructor() {

    /**
     * Only a null response counts as a failure; the status code is not checked here.
     */
    fun <T> handleResponse(response: Response<T>?, onResponse: () -> Unit, onFailure: (String) -> Unit) {
        if (response == null) {
            onFailure(ResourceUtils.getString(R.string.something_went_wrong_generic))
        } else {
            onResponse()
        }
    }

    companion object {
        /**
         * One handler, created on first use.
         */
        val instance: NetworkResponseHandler by lazy { NetworkResponseHandler() }
    }
}
