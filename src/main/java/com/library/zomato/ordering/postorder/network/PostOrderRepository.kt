/*
 * Contract pairing a LiveData of loading, success or error states with a loader that triggers a
 * post-order request and updates it.
 */
package com.library.zomato.ordering.postorder.network

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.zomato.commons.network.Resource

interface PostOrderRepository {
    fun getResult(): MutableLiveData<Resource<PostOrderResponse>>
    fun loadPostOrder(tabId: String, method: String, instructions: String?, reasonId: Int?)
}
