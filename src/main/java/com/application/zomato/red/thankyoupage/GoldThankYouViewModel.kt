/*
 * Builds the Gold thank-you page as a list published through one LiveData, and refresh either uses
 * the model already held or downloads one. A download first posts a loading overlay. It then posts
 * header and content items on success, or an empty-state overlay on failure or an empty body. Each
 * time content is shown, a page view is tracked with the plan text.
 */
package com.application.zomato.red.thankyoupage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.red.api.RedApi
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouHeaderRenderer
import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * model is a var because a successful download replaces it; pageId is only read when model is
 * null.
 */
class GoldThankYouViewModel constructor(var model:GoldThankYouModel?, private val pageId:String?)
    : ViewModel() {
    /**
     * Backing list for getItems; each post replaces the whole list rather than adding to it.
     */
    private val items = MutableLiveData<List<UniversalRvData>?>()

    /**
     * Call this to fill the list. Each call made while a model is held tracks the page view again.
     */
    internal fun refresh() {
        if (model != null) {
            trackPageViewed(model?.planText)
            postItems(buildContentItems())
        } else
            fetchFromServer()
    }

    fun getItems(): LiveData<List<UniversalRvData>?> {
        return items
    }

    private fun postItems(items: List<UniversalRvData>?) {
        this.items.value = items
    }

    private fun fetchFromServer() {
        // The loading overlay is posted before the request, so the list shows progress while the
        // request is in flight.
        postItems(buildLoadingItems())

        val service = RetrofitServiceFactory.createService(RedApi::class.java)
        val call = service.getThankYouPage(NetworkUtils.parseQueryString(pageId), NetworkUtils.buildLanguageParamMap())
        call.enqueue(object : Callback<GoldThankYouModelContainer> {
            override fun onResponse(call: Call<GoldThankYouModelContainer>, response: Response<GoldThankYouModelContainer>) {
                // A successful HTTP response whose body or response field is null goes to
                // onFailure, so it also ends in the empty state.
                if (response.body()?.response != null) {
                    model = response.body()?.response
                    trackPageViewed(model?.planText)
                    postItems(buildContentItems())
                }
                else
                    onFailure(call,Throwable())
            }

            override fun onFailure(call: Call<GoldThankYouModelContainer>, t: Throwable) {
                postItems(buildEmptyStateItems())
            }
        })
    }

    /**
     * Returns the header and then the content item, or the empty-state overlay when model is null.
     * A null banner URL becomes an empty string.
     */
    private fun buildContentItems(): List<UniversalRvData>? {
        val content = arrayListOf<UniversalRvData>()
        model?.let {
            content.add(GoldThankYouHeaderRenderer.Data(it.bannerImageUrl ?: ""))
            content.add(GoldThankYouContentRenderer.Data(it))
        }
        return if (content.isEmpty()) buildEmptyStateItems() else content
    }

    private fun buildEmptyStateItems(): List<UniversalRvData> {
        val data = UniversalOverlayData()
        data.setSizeType(1)
        data.setOverlayType(1)
        val emptyStateData = EmptyStateData()
        data.noContentViewData= emptyStateData
        // The no-content view type depends on connectivity when the list is built: 1 when the app
        // is connected, 0 otherwise.
        data.setNcvType(
            if (NetworkUtils.isAppNetworkConnected())
                1
            else
                0
        )
        return listOf(data)
    }


    /**
     * Builds the loading rvData.
     */
    private fun buildLoadingItems(): List<UniversalRvData> {
        val data = UniversalOverlayData()
        data.setSizeType(5)
        data.setOverlayType(2)
        data.setProgressBarType(1)
        data.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        return listOf(data)
    }

    /**
     * Reports the view twice. One report goes through CommonsBridge with AppsFlyer and Firebase
     * enabled. The other is an EventRequest whose action is the subscription type and whose label
     * is the city ID.
     */
    internal fun trackPageViewed(subscriptionType : String?) {

        CommonsBridge.getInstance().trackEvent(
            AnalyticsEvent.builder()
                .setAppsflyerEnabled(true)
                .setFirebaseEnabled(true)
                .setEventName("GoldThankYouPageViewed")
                .setEventData(hashMapOf(
                    "SubscriptionType" to subscriptionType,
                    "UserID" to AppSettings.getStoredUid(),
                    "CityID" to ZomatoApp.getInstance().currentCityId))
                .build()
        )
        EventRequest.builder()
            .setCategory("GoldThankYouPageViewed")
            .setAction(subscriptionType)
            .setLabel(ZomatoApp.getInstance().currentCityId.toString())
            .send()
    }

    /**
     * Carries model and pageId into the constructor. create ignores modelClass and always builds a
     * GoldThankYouViewModel, hence the unchecked cast.
     */
    class Factory(private val model: GoldThankYouModel?, private val pageId:String?) :
        ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GoldThankYouViewModel(model,pageId) as T
        }
    }
}
