/*
 * Requests the showcase over Retrofit, using the current location, and turns the response into a
 * result callback. fetchShowcase resolves coordinates and enqueues the call. FetchCallback then
 * maps a missing body or a network failure to onFailure with a null throwable.
 */
package com.application.zomato.main.showcase

import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.zdatakit.restaurantModals.Showcase
import retrofit2.Call
import retrofit2.Response

class ShowcaseRepositoryImpl : ShowcaseRepository {

    private val showcaseService: ShowcaseService =
        RetrofitServiceFactory.create(ShowcaseService::class.java)

    class FetchCallback(private val callback: ResultCallback<in Showcase>) : ApiCallback<Showcase?>() {
        override fun onResponseImpl(call: Call<Showcase?>?, response: Response<Showcase?>?) {
            val showcase = response?.body()
            // A null body counts as failure whatever the HTTP status.
            if (showcase == null) {
                callback.onFailure(null)
            } else if (response?.isSuccessful == true) {
                callback.onSuccess(showcase)
            }
        }

        override fun onFailureImpl(call: Call<Showcase?>?, t: Throwable) {
            callback.onFailure(null)
        }
    }

    override fun fetchShowcase(callback: ResultCallback<in Showcase>) {
        var lat = LocationKit.getEntityLat()
        var lon = LocationKit.getEntityLng()
        // If either entity coordinate is exactly 0.0, both are replaced by the city's coordinates.
        // If no city is known, they become 0.0.
        if (lat == 0.0 || lon == 0.0) {
            val currentCity = LocationKit.getCity()
            lat = currentCity?.getLatitude() ?: 0.0
            lon = LocationKit.getCity()?.getLongitude() ?: 0.0
        }
        showcaseService.getShowcase(
            LocationKit.getCityId(),
            LocationKit.getEntityId(),
            LocationKit.getEntityType(),
            lat,
            lon,
            AppSettings.getAppRuns(),
            NetworkUtils.getVersionMap()
        ).enqueue(FetchCallback(callback))
    }
}
