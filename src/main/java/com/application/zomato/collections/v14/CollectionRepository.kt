/*
 * Loads one collection's details page by page through Retrofit and publishes the outcome in a
 * single LiveData that callers keep observing. setPageIndex posts loading and sends the bundle's
 * fields with the page position. On response it posts success or error and counts the items
 * received so far. That running count and the latest response drive getIsLoading, getCount and the
 * title and subtitle getters. The request type records whether the last call was for a first page
 * or a later one.
 */
package com.application.zomato.collections.v14

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.collections.v14.api.CollectionApi
import com.application.zomato.collections.v14.interfaces.CollectionDataSource
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class CollectionRepository(
    private val collectionApiService: CollectionApi,
    private val collectionBundle: CollectionBundleDataClass?
) : CollectionDataSource {

    private val resultLiveData: MutableLiveData<Resource<CollectionApiResponseV2>> = MutableLiveData()
    private var requestType = RequestType.NORMAL
    private var loadedCount: Int = 0


    override fun setPageIndex(position: Int) {
        setRequestType(position)
        // With no bundle, the request type still changes, but no loading state is posted and no
        // request is issued.
        collectionBundle?.let { bundle ->
                resultLiveData.value = Resource.loading()
                collectionApiService.getUserCollectionDetails(
                    bundle.collectionId,
                    bundle.cityId,
                    bundle.location?.entityId,
                    bundle.location?.entityType,
                    bundle.location?.entityLatitude,
                    bundle.location?.entityLongitude,
                    NetworkUtils.getVersionMap(),
                    if (bundle.isAd == true) 1 else 0,
                    bundle.moreInfo,
                    AppSettings.getInt("uid", 0),
                    position,
                    bundle.collectionCount,
                    bundle.entityString,
                    bundle.bannerId,
                    bundle.slotId,
                    bundle.ucShareHash,
                    bundle.deeplinkQuery,
                    bundle.adsTrackingSource
                ).enqueue(
                    object : ApiCallback<CollectionApiResponseV2>() {
                        override fun onResponseImpl(
                            call: Call<CollectionApiResponseV2>?,
                            response: Response<CollectionApiResponseV2>?
                        ) {
                            // A missing body posts error and leaves loadedCount unchanged.
                            if (response?.body() != null) {
                                // LiveData.value must be set on the main thread, so these
                                // callbacks rely on being delivered there.
                                resultLiveData.value = Resource.success(response.body()!!)
                                // A first-page response restarts the count: page 0 with 10 items
                                // gives 10, then a later page with 8 items gives 18.
                                if (position <= 0) loadedCount = 0
                                loadedCount += response.body()?.collectionItems?.size ?: 0
                            } else {
                                resultLiveData.value = Resource.error()
                            }
                        }

                        override fun onFailureImpl(
                            call: Call<CollectionApiResponseV2>?,
                            error: Throwable?
                        ) {
                            resultLiveData.value = Resource.error()
                        }
                    }
                )

        }
    }

    /**
     * Any position above 0 is treated as a load-more request; 0 or a negative position is a normal
     * load.
     */
    fun setRequestType(position: Int) {
        requestType = if (position > 0) {
            RequestType.LOAD_MORE
        } else {
            RequestType.NORMAL
        }
    }

    /**
     * True while fewer items have been counted than the response's numRestaurants, for example 18
     * of 30. False when the current value holds no data.
     */
    override fun getIsLoading(): Boolean {
        resultLiveData.value?.data?.let {
            if (loadedCount < it.numRestaurants!!) {
                return true
            }
        }
        return false
    }

    override fun getResultLiveData(): LiveData<Resource<CollectionApiResponseV2>> {
        return resultLiveData
    }

    override fun getCount(): Int = loadedCount

    override fun getRequestType(): RequestType = requestType

    override fun getTitle(): String {
        return resultLiveData.value?.data?.shareUrl?: ""
    }

    override fun getSubtitle(): String {
        return resultLiveData.value?.data?.name ?: ""
    }

    companion object


}
