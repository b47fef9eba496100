/*
 * Keeps the home feed and side menu as LiveData and routes home state changes through
 * onHomeDataChanged. Both fetch methods first post a loading resource, then hand the request to
 * HomeDataSource with homeCallback. Its success and error paths call onHomeDataChanged again and
 * report to HomeAnalytics. onHomeDataChanged logs a loaded, refreshed or failed event, caches a
 * returned location in the background, stores the red flag and then publishes. Side menu requests
 * reuse the postback params of the last held home response.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.application.zomato.reviewdraft.LocationCache
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.data.SideMenuData
import com.application.zomato.tabbed.data.TabbedResponse
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.ZomatoLocationUpdater
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.data.RedData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeRepo(private val dataFetcher: HomeDataSource) {
    private val homeDataLiveData = MutableLiveData<Resource<TabbedResponse>>()
    private val sideMenuLiveData = MutableLiveData<Resource<SideMenuData>>()
    /**
     * True until the first fetch call; read by locationSearchSource.
     */
    private var isFirstLoad = true

    private val homeCallback: HomeDataCallback =
        object : HomeDataCallback() {
            override fun onSuccess(response: TabbedResponse) {
                // The response location is pushed to LocationKit before the data is published.
                response.location?.let {
                    LocationKit.instance.updateZomatoLocation(
                        it
                    )
                }
                onHomeDataChanged(Resource.Factory.success(response))
                HomeAnalytics.trackApiCallSuccess()
            }

            override fun onError(response: TabbedResponse?) {
                onHomeDataChanged(Resource.Factory.error(data = response))
                HomeAnalytics.trackApiCallFail()
            }
        }

    private val sideMenuCallback: SideMenuCallback =
        object : SideMenuCallback() {
            override fun onSuccess(response: SideMenuData) {
                sideMenuLiveData.value = Resource.Factory.success(response)
            }

            // Errors are dropped, so sideMenuData keeps its previous value.
            override fun onError(response: SideMenuData?) {}
        }

    val homeData: MutableLiveData<Resource<TabbedResponse>>
        get() = homeDataLiveData

    val sideMenuData: MutableLiveData<Resource<SideMenuData>>
        get() = sideMenuLiveData

    fun fetchHomeDataWithLocation(location: Location) {
        // Accuracy is truncated, e.g. 12.7 m becomes 12, and the fix time is sent only when an
        // accuracy exists.
        val accuracy = if (location.hasAccuracy()) location.accuracy.toInt() else null
        val timestamp = if (accuracy != null) location.time.toString() else null
        onHomeDataChanged(Resource.Factory.loading())
        dataFetcher.fetchHomeData(
            location.latitude,
            location.longitude,
            false,
            accuracy,
            timestamp,
            homeCallback,
            locationSearchSource
        )
        // The source argument is read before this line, so the first call goes out as app launch
        // and later ones as app home.
        isFirstLoad = false
    }

    fun loadHomeDataForLocation(location: ZomatoLocation?) {
        location?.let {
            onHomeDataChanged(Resource.Factory.loading())
            dataFetcher.getHomeResponseUsingZomatoLocation(it, homeCallback, locationSearchSource)
        }
        // A null location sends no request and posts no loading state, but it still ends the first
        // load.
        isFirstLoad = false
    }

    private val locationSearchSource: String
        private get() = if (isFirstLoad) LocationSearchSource.APP_LAUNCH.source else LocationSearchSource.APP_HOME.source

    fun onHomeDataChanged(resource: Resource<TabbedResponse>) {
        if (resource.status == Resource.Status.SUCCESS) {
            resource.data?.location?.let {
                // The location is cached on the Default dispatcher; any exception there is logged
                // instead of crashing.
                GlobalScope.launch(
                    context =
                        Dispatchers.Default + CoroutineExceptionHandler { _, exception ->
                            ZCrashLogger.logException(exception)
                        }
                ) {
                    LocationCache.saveLocation(it)
                }
            }
            // Compares against the value still held, so it must run before the assignment below;
            // existing data counts as a refresh.
            if (homeDataLiveData.value?.data != null) {
                trackPageRefreshed()
            } else {
                trackPageLoaded()
            }
        } else if (resource.status == Resource.Status.ERROR) {
            trackPageLoadFailed()
        }
        val redData = resource.data?.redData
        // Runs for every status, so a loading or error resource without red data stores false.
        saveRedStatus(redData)
        homeDataLiveData.value = resource
    }

    private fun saveRedStatus(redData: RedData?) {
        AppSettings.setBoolean("is_user_red", redData?.isUserRedEnabled ?: false)
    }

    // jumbo analytics
    private fun trackPageLoaded() {
        JumboTracker.logEventWithRouter("home_page_loaded", "home_tab", "", "", "passive")
    }

    private fun trackPageRefreshed() {
        JumboTracker.logEventWithRouter("home_page_refreshed", "home_tab", "", "", "passive")
    }

    private fun trackPageLoadFailed() {
        JumboTracker.logEventWithRouter(
            "home_page_load_failed",
            "home_tab",
            "",
            "",
            "passive"
        )
    }

    fun fetchSideMenu(position: Int) {
        // Empty params are sent when no home response or side menu data is held yet.
        val postbackParams =
            homeDataLiveData.value?.data?.sideMenuData?.postbackParams.orEmpty()
        dataFetcher.fetchPostBackData(position, postbackParams, sideMenuCallback)
    }
}
