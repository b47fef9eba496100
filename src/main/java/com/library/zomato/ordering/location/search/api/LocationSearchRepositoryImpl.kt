/*
 * Runs location searches and resolves a picked suggestion, adapting Retrofit callbacks to
 * ResultCallback. A search goes through the data source, which returns an unstarted call; this
 * class enqueues it and hands it back so the caller can cancel it when a newer query arrives. A
 * cancelled search reports nothing. Resolving a suggestion uses the location API with mostly fixed
 * arguments. In both paths a response with a null body is reported as a failure with the message
 * "Invalid API response".
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.datasource.LocationSearchDataSourceImpl
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel2
import com.library.zomato.ordering.location.useraddress.AddressFetcher
import com.library.zomato.ordering.location.useraddress.AddressFetcherImpl
import com.library.zomato.ordering.order.address.v2.location.LocationApi
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Location search through the search data source; a picked suggestion is resolved through the
 * location API.
 */
class LocationSearchRepositoryImpl(
    val addressFetcher: AddressFetcher = AddressFetcherImpl(true),
    private val dataSource: LocationSearchDataSourceImpl = LocationSearchDataSourceImpl(),
    val starterConfig: LocationSearchActivityStarterConfig? = null
) : LocationSearchRepository {

    /**
     * Created once per repository and reused for every fetch.
     */
    private val locationApi = RetrofitServiceFactory.createService(LocationApi::class.java)

    override fun searchLocations(
        query: String,
        cityId: Int?,
        addressId: Int?,
        searchType: SearchType,
        isAddressFlow: Boolean,
        callback: ResultCallback<LocationSearchViewModel2.LocationSearchResponse>
    ): Call<SearchResponse2>? {
        // The SearchType is turned into its query value, and the language parameters are added to
        // every search.
        val call = dataSource.search(query, cityId, addressId, searchType.getLocationSearchType(),
            isAddressFlow, NetworkUtils.buildLanguageParamMap())
        call.enqueue(object : ApiCallback<SearchResponse2>() {
            override fun onResponseImpl(call: Call<SearchResponse2>, response: Response<SearchResponse2>) {
                // A null body is routed through onFailureImpl, so it also passes the cancellation
                // check before being reported.
                val body = response.body() ?: return onFailureImpl(call, Throwable("Invalid API response"))
                // Only countries, total count, message and the derived success flag are passed on;
                // the raw status string is not.
                callback.onSuccess(LocationSearchViewModel2.LocationSearchResponse(
                    body.countries, body.totalCount, body.message, body.isSuccess))
            }

            // A failure is reported only when the call was not cancelled.
            override fun onFailureImpl(call: Call<SearchResponse2>, t: Throwable) {
                // A search replaced by a newer query is cancelled and reports nothing.
                if (!call.isCanceled) callback.onFailure(t)
            }
        })
        return call
    }

    override fun fetchLocationFromLatLng(
        cityId: Int?,
        zomatoLocation: ZomatoLocation,
        isAddressFlow: Boolean,
        source: String?,
        callback: ResultCallback<LocationFromLatLngResponse>
    ) {
        // Missing coordinates are sent as 0.0 and a missing city as 0. The location's own
        // parameters are added on top of the language parameters, so on a shared key the
        // location's value is kept.
        locationApi.fetchLocation(
            zomatoLocation.latitude ?: 0.0, zomatoLocation.longitude ?: 0.0, null, null,
            cityId ?: 0, false, false, -1, null, 0, zomatoLocation.addressId,
            zomatoLocation.entityName, NetworkUtils.buildLanguageParamMap() + zomatoLocation.locationParams,
            isAddressFlow, zomatoLocation.locationType, source, null, null
        )?.enqueue(object : ApiCallback<LocationFromLatLngResponse>() {
            override fun onResponseImpl(call: Call<LocationFromLatLngResponse>, response: Response<LocationFromLatLngResponse>) {
                response.body()?.let { callback.onSuccess(it) }
                    ?: onFailureImpl(call, Throwable("Invalid API response"))
            }

            // Unlike the search path, no cancellation check is made here.
            override fun onFailureImpl(call: Call<LocationFromLatLngResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }
}
