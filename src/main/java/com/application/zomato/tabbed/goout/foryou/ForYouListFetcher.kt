/*
 * Pages the for-you feed from the `tabbed/for_you` endpoint and turns each card into list items.
 * It keeps its own `start` offset and a fixed page size of 10, and ignores the positions and sizes
 * the paging library requests. `toItems` advances `start` once per card, so each load continues
 * where the previous one stopped. Results go to the paging callbacks, while progress and the
 * response title are published through `loadState` and `titleData`.
 */
package com.application.zomato.tabbed.goout.foryou

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.application.zomato.infinity.misc.viewmodels.InfinityDineOutVM
import com.application.zomato.newRestaurant.models.MobileAdData
import com.application.zomato.nitro.home.data.HomeCardType
import com.application.zomato.nitro.home.data.HomeRecommendationCard
import com.application.zomato.nitro.home.listfragment.rv.data.BankOfferData
import com.application.zomato.nitro.home.listfragment.rv.data.CuisineData
import com.application.zomato.nitro.home.listfragment.rv.data.HomeHorizontalRvData
import com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher.PositionalListFetcher
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.HomeBrandData
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter.DiffItem
import com.zomato.ui.android.utils.ViewUtils
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

class ForYouListFetcher : PositionalListFetcher<DiffItem>() {

    private val api: ForYouApi = RetrofitServiceFactory.createService<ForYouApi>(ForYouApi::class.java)
    private val scale: Int = 1
    private val imageWidth: Int = ViewUtils.getScreenWidth() / 2
    /**
     * Brand images are square, and the same value is also sent as the ad height.
     */
    private val imageHeight: Int = imageWidth
    private val entityId: Int = LocationKit.getEntityId()
    private val entityType: String = LocationKit.getEntityType()
    private val cityId: Int = LocationKit.getCityId()
    // own paging offset, advanced per card; the requested positions are not used
    private var start: Int = 0
    /**
     * Every request asks for 10 cards whatever load size the paging library requests.
     */
    private val pageSize = 10

    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    /**
     * Holds the title of the latest initial response, or null when the body has none.
     */
    val titleData: MutableLiveData<String?> = MutableLiveData()

    /**
     * The request uses the fetcher's own `start`, not `params`.
     */
    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {
            val response: Response<ForYouResponse>? = api.fetchForYou(
                    entityId,
                    entityType,
                    cityId,
                    start,
                    pageSize,
                    imageHeight,
                    imageWidth,
                    imageHeight,
                    scale,
                    NetworkUtils.buildLanguageParamMap()
            ).execute()
            if (response != null && response.isSuccessful && response.body() != null && response.body()?.cards != null) {
                // Captured before `toItems` advances `start`. If `start` is 0 and 3 cards arrive,
                // the items are placed at position 0 and `start` becomes 3.
                val offset = start
                titleData.postValue(response.body()?.title)
                // Uses the overload without a total count, so the list size is not fixed up front.
                callback.onResult(toItems(
                        response.body()!!
                ), offset)
                loadState.postValue(LoadState.LOADED)
            } else {
                loadState.postValue(LoadState.FAILED)
            }

        } catch (e: Throwable) {
           loadState.postValue(LoadState.FAILED)
        }
    }

    /**
     * Requests the next 10 cards from the current `start`, whatever range was asked for.
     */
    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {

            val response: Response<ForYouResponse>? = api.fetchForYou(
                    entityId,
                    entityType,
                    cityId,
                    start,
                    pageSize,
                    imageHeight,
                    imageWidth,
                    imageHeight,
                    scale,
                    NetworkUtils.buildLanguageParamMap()
            ).execute()
            if (response != null && response.isSuccessful && response.body() != null && response.body()?.cards != null) {

                callback.onResult(toItems(
                        response.body()!!
                ))
                loadState.postValue(LoadState.LOADED)
            } else {
                loadState.postValue(LoadState.FAILED)
            }

        } catch (e: Throwable) {
            loadState.postValue(LoadState.FAILED)
        }
    }

    /**
     * Each non-infinity card adds a `CuisineData` title row followed by its body item, while an
     * infinity card adds only its body. For example, cards [BRAND, INFINITY, other] give 5 items
     * and advance `start` by 3.
     */
    private fun toItems(c: ForYouResponse): List<DiffItem> {
        val items: MutableList<DiffItem> = ArrayList(c.cards?.size ?: 0)

        c.cards?.forEach {
            if (it.cardType != HomeCardType.INFINITY) {
                items.add(CuisineData(it.title, it.subtitle, it.deeplink, it.productImageUrl, it.recommendationCardId))
            }

            // Card types other than BRAND and INFINITY are all built as ad carousels.
            val itemData: DiffItem = when(it.cardType) {
                HomeCardType.BRAND -> buildBrandCard(it)
                HomeCardType.INFINITY -> InfinityDineOutVM.Companion.ItemData(it)
                else -> buildAdCard(it)
            }

            items.add(itemData)
            // Counts cards, not items, so `start` matches the server's card offset.
            start++
        }

        return items
    }

    private fun buildBrandCard(card: HomeRecommendationCard): HomeHorizontalRvData<HorizontalRvListItemData> {
        val items: MutableList<HorizontalRvListItemData> = mutableListOf()
        card.brands.forEach {
            items.add(HomeBrandData(it))
        }
        // 116 is the view type the adapter inflates as a horizontal list row.
        return HomeHorizontalRvData(items, 116)
    }

    /**
     * Restaurant tiles come before bank offers in the carousel, and a null list of either kind
     * adds nothing.
     */
    private fun buildAdCard(card: HomeRecommendationCard): HomeHorizontalRvData<HorizontalRvListItemData> {
        val items: MutableList<HorizontalRvListItemData> = mutableListOf()
        card.resTiles?.forEach { items.add(MobileAdData(it)) }
        card.bankOffers?.forEach { items.add(BankOfferData(it)) }

        return HomeHorizontalRvData(items, 116)
    }

    /**
     * Image and ad sizes are sent as separate query keys even though two of them receive the same
     * value.
     */
    private interface ForYouApi {
        @GET("tabbed/for_you")
        fun fetchForYou(
                @Query("entity_id") entityId: Int?,
                @Query("entity_type") entityType: String?,
                @Query("city_id") cityId: Int?,
                @Query("start") start: Int?,
                @Query("count") count: Int,
                @Query("brand_image_height") imageHeight: Int,
                @Query("brand_image_width") imageWidth: Int,
                @Query("ad_height") adHeight: Int,
                @Query("scale") scale: Int,
                @QueryMap params: Map<String, String>
        ): Call<ForYouResponse>
    }


}
