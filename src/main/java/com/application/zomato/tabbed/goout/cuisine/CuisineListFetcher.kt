/*
 * Loads cuisine tiles for a paged list from the `tabbed/cuisine` endpoint and turns each cuisine
 * into a `HomeCuisineData` item. The paging library calls `loadInitial` first and then `loadRange`
 * for later ranges. Both send the same location, image size and language parameters, and differ
 * only in the start and count taken from the paging params. Progress and failure are reported
 * through `loadState`, not through the callbacks. `toItems` shares `itemIndex` across all loads,
 * so item positions keep counting up from one batch to the next.
 */
package com.application.zomato.tabbed.goout.cuisine

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.application.zomato.nitro.home.data.HomeCuisineResponse
import com.application.zomato.nitro.home.listfragment.rv.data.HomeCuisineData
import com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher.PositionalListFetcher
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.android.utils.ViewUtils
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

class CuisineListFetcher : PositionalListFetcher<DiffItem>() {

    /**
     * One Retrofit service instance serves every page request made by this fetcher.
     */
    private val api: CuisineApi = RetrofitServiceFactory.createService(CuisineApi::class.java)
    private val scale: Int = 1
    /**
     * Tiles request half the screen width, so a 1080 px screen asks for 540 px.
     */
    private val imageWidth: Int = ViewUtils.getScreenWidth() / 2
    /**
     * Multiplying before dividing keeps integer precision: 188 * 1080 / 336 = 604 px on a 1080 px
     * screen.
     */
    private val imageHeight: Int = 188 * ViewUtils.getScreenWidth() / 336
    /**
     * Location ids are read once at construction, so later location changes do not reach an
     * existing fetcher.
     */
    private val entityId: Int = LocationKit.getEntityId()
    private val entityType: String = LocationKit.getEntityType()
    private val cityId: Int = LocationKit.getCityId()
    // running position handed to each created item
    private var itemIndex: Int = 0

    /**
     * `postValue` is used throughout, so state can be set from the background thread that runs the
     * blocking requests.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * Runs the request synchronously with `execute()` on the calling thread. The total count
     * passed to the callback is the size of this first batch.
     */
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {
            val response: Response<CuisineResponse> = api.fetchCuisines(
                    entityId,
                    entityType,
                    cityId,
                    params.requestedStartPosition,
                    params.requestedLoadSize,
                    imageHeight,
                    imageWidth,
                    scale,
                    NetworkUtils.buildLanguageParamMap()
            ).execute()
            // Any missing piece of the response counts as failure. In that case only FAILED is
            // posted and the callback is never invoked.
            if (response != null && response.isSuccessful && response.body() != null && response.body()?.cuisines != null) {
                val items: List<DiffItem> = toItems(response.body()?.cuisines)
                callback.onResult(items, params.requestedStartPosition, items.size)
                loadState.postValue(LoadState.LOADED)
            } else {
                loadState.postValue(LoadState.FAILED)
            }

        } catch (e: Exception) {
            loadState.postValue(LoadState.FAILED)
        }
    }

    /**
     * Same request as `loadInitial`, driven by the range start and size the paging library asks
     * for.
     */
    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {
            val response: Response<CuisineResponse> = api.fetchCuisines(
                    entityId,
                    entityType,
                    cityId,
                    params.startPosition,
                    params.loadSize,
                    imageHeight,
                    imageWidth,
                    scale,
                    NetworkUtils.buildLanguageParamMap()
            ).execute()
            if (response != null && response.isSuccessful && response.body() != null && response.body()?.cuisines != null) {

                callback.onResult(toItems(response.body()?.cuisines))
                loadState.postValue(LoadState.LOADED)
            } else {
                loadState.postValue(LoadState.FAILED)
            }

        } catch (e: Exception) {
            loadState.postValue(LoadState.FAILED)
        }
    }

    /**
     * A null list yields an empty list. Indices continue across calls: a first batch of 3 gets 0,
     * 1 and 2, and the next batch starts at 3.
     */
    private fun toItems(cuisines: List<HomeCuisineResponse>?): List<DiffItem> = mutableListOf<DiffItem>().apply {
        cuisines?.forEach {
            add(HomeCuisineData(it, itemIndex++))
        }
    }

    /**
     * Retrofit interface whose nullable query values are omitted from the URL when null.
     */
    private interface CuisineApi {
        @GET("tabbed/cuisine")
        fun fetchCuisines(
                @Query("entity_id") entityId: Int?,
                @Query("entity_type") entityType: String?,
                @Query("city_id") cityId: Int?,
                @Query("start") start: Int?,
                @Query("count") count: Int,
                @Query("cuisine_image_height") imageHeight: Int,
                @Query("cuisine_image_width") imageWidth: Int,
                @Query("scale") scale: Int,
                @QueryMap params: Map<String, String>
        ): Call<CuisineResponse>
    }


}
