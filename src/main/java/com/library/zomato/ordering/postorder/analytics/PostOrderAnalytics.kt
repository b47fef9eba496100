/*
 * Declares how a post-order response is turned into list rows plus an optional action button,
 * alongside observable holders for a back-button flag and header data.
 */
package com.library.zomato.ordering.postorder.analytics

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.postorder.data.PostOrderButtonData
import com.library.zomato.ordering.postorder.data.PostOrderHeaderData
import com.library.zomato.ordering.postorder.data.PostOrderResponse
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface PostOrderAnalytics {
    fun getShouldShowBackButton(): MutableLiveData<Boolean>
    fun mapResponse(response: PostOrderResponse?): Pair<ArrayList<UniversalRvData>?, PostOrderButtonData?>
    fun getHeaderLiveData(): MutableLiveData<PostOrderHeaderData>
}
