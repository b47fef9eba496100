/*
 * Single-request variant of the collection data source that fetches a collection by id alone and
 * posts loading, success or error into one LiveData. It keeps the same getter contract as the
 * paged source. It reports no further loading and a count of zero, and every request is typed as
 * normal whatever position is passed.
 */
package com.application.zomato.collections.v14

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.collections.v14.api.CollectionApi
import com.application.zomato.collections.v14.interfaces.CollectionDataSource
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class CollectionRepositoryStub  (
    private val collectionApiService: CollectionApi,
    private val collectionId: String?
) : CollectionDataSource {

    private val resultLiveData: MutableLiveData<Resource<CollectionApiResponseV2>> = MutableLiveData()
    private var requestType = RequestType.NORMAL
    private var loadedCount: Int = 0

    override fun setPageIndex(position: Int) {
        setRequestType(position)
            // Loading is posted before the id check, so with a null id the value stays loading and
            // no request is sent.
            resultLiveData.value = Resource.loading()
            if (collectionId != null) {
                collectionApiService.getCollection(collectionId)
                    .enqueue(
                    object : ApiCallback<CollectionApiResponseV2>() {
                        // A missing body posts error; otherwise the whole response becomes the
                        // success value.
                        override fun onResponseImpl(call: Call<CollectionApiResponseV2>?, response: Response<CollectionApiResponseV2>?) {
                            if (response?.body() != null) {
                                resultLiveData.value = Resource.success(response.body()!!)
                                loadedCount += response.body()?.collectionItems?.size ?: 0
                            } else {
                                resultLiveData.value = Resource.error()
                            }
                        }

                        override fun onFailureImpl(call: Call<CollectionApiResponseV2>?, t: Throwable?) {
                            resultLiveData.value = Resource.error()
                        }
                    }
                )
            }
    }

    // Paging is not supported here, so every request is a normal one
    fun setRequestType(position: Int) {
        requestType = RequestType.NORMAL
    }

    override fun getIsLoading(): Boolean = false

    override fun getResultLiveData(): LiveData<Resource<CollectionApiResponseV2>> {
        return resultLiveData
    }

    override fun getCount(): Int = 0

    override fun getRequestType(): RequestType = requestType

    /**
     * Title and subtitle read the latest data and fall back to empty strings when the current
     * value carries none.
     */
    override fun getTitle(): String {
        return resultLiveData.value?.data?.shareUrl?: ""
    }

    override fun getSubtitle(): String {
        return resultLiveData.value?.data?.name ?: ""
    }

}
