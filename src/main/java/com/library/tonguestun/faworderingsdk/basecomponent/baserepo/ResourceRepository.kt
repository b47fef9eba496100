package com.library.tonguestun.faworderingsdk.basecomponent.baserepo

import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.network.NetworkResponseHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.Resource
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
                // The cast falls back to null when the error body is not an ErrorResponse, giving
                // an empty message.
                val errorResponse = response.errorBody() as? ErrorResponse
                resource = Resource.error(errorResponse?.errors.getOrNull(0) ?: "")
            }
        }, {
            // Failures reported by the handler itself pass their message straight through.
            resource =  Resource.error(it)
        })
        return resource
    }
}
