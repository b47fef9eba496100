/*
 * Abstraction for sending a post-order modification request and reporting the unwrapped
 * PostOrderResponse, or a failure, through the given callback.
 */
package com.library.zomato.ordering.postorder.network

import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.zomato.commons.network.ResultCallback

interface PostOrderDataFetcher {
    fun requestPostOrder(
            tabId: String,
            method: String,
            instructions: String?,
            reasonId: Int?,
            responseCallback: ResultCallback<in PostOrderResponse>
    )
}
