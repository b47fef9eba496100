package com.library.tonguestun.faworderingsdk.basecomponent.baserepo

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.network.NetworkResponseHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import retrofit2.Response

class ResourceRepository<T> {

    /**
     * Returns null if the handler invokes neither callback, since resource starts as null.
     */
    fun fromResponse(response: Response<T>): Resource<T>? {
        var resource: Resource<T>? = null
        NetworkResponseHandler.instance.handleResponse(response, {
            if (response.isSuccessful) {
                // A successful response with a null body still yields an error, using the generic
                // message.
                resource = response.body()?.let {
                    Resource.success(it)
                } ?: Resource.error(ResourceUtils.getString(R.string.something_went_wrong_generic))
            } else {
                // The error body is read as an ErrorResponse; an empty body or one without
                // "errors" gives an empty message, and a body that isn't JSON throws to the
                // callers, which turn it into the generic error.
                val errorResponse = response.errorBody()?.let { ResponseParser.gson.fromJson(it.charStream(), ErrorResponse::class.java) }
                resource = Resource.error(errorResponse?.errors.getOrNull(0) ?: "")
            }
        }, {
            // Failures reported by the handler itself pass their message straight through.
            resource =  Resource.error(it)
        })
        return resource
    }
}
