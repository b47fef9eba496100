package com.application.zomato.tabbed.home

import android.os.AsyncTask
import com.application.zomato.tabbed.data.TabbedResponse
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class HomeDataSourceImpl : HomeDataSource {

    private val service: HomeApi =
        RetrofitServiceFactory.createService(HomeApi::class.java)


    /**
     * Fetches the data required to show the home screen.
     *
     * @param latitude latitude of location.
     * @param longitude longitude of location.
     * @param forceRefresh True if we want to force fetch for data, False otherwise.
     * @param paginationOffset offset to apply when fetching the data for pagination.
     * @param sectionKey section key to fetch the data (delta data).
     * @param callback the callback with success and fail handlers.
     * @param source source that fetches the data (passed only for tracking purposes).
     */
    override fun fetchHomeData(
        latitude: Double, longitude: Double, forceRefresh: Boolean, paginationOffset: Int?,
        sectionKey: String?, callback: HomeDataCallback,
        source: String
    ) {
        // Null offset and section key are tracked as empty strings.
        OrderAnalytics.trackHomeLocationRequest(sectionKey.orEmpty(), paginationOffset?.toString().orEmpty(), source)
        val tabFlag = getAbTestFlag()
        val iconParams = IconCache.getIconMap()
        val headerParams = NetworkUtils.getVersionMap()
        // Latitude and longitude are each sent twice, as the two pairs the API takes.
        service.fetchHomeByLocation(
            latitude, longitude, latitude,
            longitude, tabFlag, if (forceRefresh) 1 else 0, paginationOffset,
            sectionKey, iconParams, headerParams
        )
            .enqueue(HomeDataResponseHandler(callback, source))
    }

    /**
     * Fetches the data required to show the home screen.
     *
     * @param forceRefresh True if we want to force fetch for data, False otherwise.
     * @param callback the callback with success and fail handlers.
     * @param source source that fetches the data (passed only for tracking purposes).
     */
    override fun getHomeResponseUsingZomatoLocation(
        zomatoLocation: ZomatoLocation,
        callback: HomeDataCallback,
        source: String,
        forceRefresh: Boolean
    ) {
        OrderAnalytics.trackHomeLocationRequest("", "", source)
        // Values pass through as named on the location: entityName as entity id, locationParams as
        // entity type.
        val entityId = zomatoLocation.entityName
        val entityType = zomatoLocation.locationParams
        val tabFlag = getAbTestFlag()
        val placeType = zomatoLocation.locationType
        val iconParams = IconCache.getIconMap()
        val headerParams = NetworkUtils.getVersionMap()
        service.fetchHomeByEntity(
            entityId, entityType, tabFlag, if (forceRefresh) 1 else 0,
            placeType, iconParams, headerParams
        ).enqueue(HomeDataResponseHandler(callback, source))
    }

    /**
     * Fetches the side menu data required to show the home screen.
     *
     * @param callback the callback with success and fail handlers.
     * @param postBackParams any post back params for the API.
     */
    override fun fetchPostBackData(
        id: Int,
        postBackParams: String,
        callback: SideMenuCallback
    ) {
        service.fetchSideMenu(id, postBackParams).enqueue(
            HomeDataForwardingCallback(
                callback
            )
        )
    }

    /**
     * 1 when the guided tour is enabled, else 0.
     */
    private fun getAbTestFlag(): Int {
        return if (TourAnalytics.isGuidedTourEnabled()) 1 else 0
    }

    private class HomeDataResponseHandler constructor(
        private val callback: HomeDataCallback,
        private val source: String
    ) : ApiCallback<TabbedResponse>() {

        /**
         * On "success" the callback is not called here; it runs only after IconCacheTask finishes.
         * A success without a location is reported as an error yet still proceeds to icon caching.
         */
        public override fun onResponseImpl(call: Call<TabbedResponse>, response: Response<TabbedResponse>) {
            if (response.body() != null) {
                val data: TabbedResponse? = response.body()
                if (data != null) {
                    if (data.status == "success") {
                        if (data.location != null) {
                            trackLocationLoaded(data.location!!)
                        } else {
                            reportError(response.code().toString(), data.status)
                        }
                        cacheIcons(data)
                    } else {
                        // A non-"success" status means the place is not served; the callback gets
                        // onNonZomatoLocation rather than onFailure.
                        logNonZomatoLocation()
                        reportError(response.code().toString(), data.status)
                        callback.onNonZomatoLocation(data)
                    }
                }
            } else {
                // An empty body is reported through the failure path together with the HTTP code.
                handleFailure(Throwable("Invalid API response"), response.code())
            }
        }

        public override fun onFailureImpl(call: Call<TabbedResponse>, t: Throwable) {
            handleFailure(t)
        }

        /**
         * Network failures carry no HTTP code, so the reported status is null.
         */
        private fun handleFailure(throwable: Throwable, code: Int? = null) {
            callback.onFailure(throwable)
            reportError(code?.toString(), throwable.message)
        }

        private fun logNonZomatoLocation() {
            JumboTracker.logEventWithRouter(
                "non_zomato_location", "home_tab",
                "", "", "passive"
            )
        }

        /**
         * Records the loaded-location analytics event.
         */
        private fun trackLocationLoaded(location: ZomatoLocation) {
            OrderAnalytics.trackHomeLocationLoaded(source, location)
        }

        private fun reportError(statusCode: String?, errorMessage: String?) {
            OrderAnalytics.trackHomeLocationLoadFailed(statusCode, errorMessage, source)
        }

        private fun cacheIcons(response: TabbedResponse) {
            IconCacheTask(callback, response).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }
    private class HomeDataForwardingCallback(private val callback: SideMenuCallback) :
        ApiCallback<TabbedResponse>() {

        /**
         * Empty responses, bodies or menu data call neither callback, so the caller gets no reply
         * in those cases.
         */
        override fun onResponseImpl(
            call: Call<TabbedResponse>,
            response: Response<TabbedResponse>?
        ) {
            response?.let {
                val data: TabbedResponse? = response.body()
                data?.let {
                    it.sideMenuData?.let { menuData->
                        callback.onSuccess(menuData)
                    }
                }
            }
        }

        override fun onFailureImpl(call: Call<TabbedResponse>, e: Throwable) {
            callback.onFailure()
        }
    }
    /**
     * Caches tab icon URLs on a pool thread and then completes the home request on the main
     * thread.
     */
    private class IconCacheTask (private val callback: HomeDataCallback,
                                 private val data: TabbedResponse) :
        AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            return cacheIconsInBackground(*params)
        }

        override fun onPostExecute(result: Boolean) {
            onCacheResult(result)
        }

        /**
         * A response without tabs fails the whole home load.
         */
        protected fun cacheIconsInBackground(vararg params: Void?): Boolean {
            val tabs = data.tabs
            return if (tabs != null) {
                val icons = tabs.map { it.images }
                IconCache.cacheImages(icons)
                true
            } else {
                false
            }
        }

        protected fun onCacheResult(result: Boolean) {
            if (result) {
                callback.onSuccess(data)
            } else {
                callback.onFailure(Throwable("Error caching icons"))
            }
        }
    }

}
