/*
 * Declares the Retrofit endpoint for location search and wraps it in a single method. The method
 * builds the call but does not start it, so the caller decides when to enqueue it and can cancel
 * it.
 */
package com.library.zomato.ordering.location.search.datasource

import com.library.zomato.ordering.location.search.api.SearchResponse2
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Sends location searches to the server.
 */
class LocationSearchDataSourceImpl {

    /**
     * The language parameters and any other extras travel through the QueryMap, alongside the
     * fixed query fields.
     */
    interface Service {
        /**
         * Null city, address id and search type are left out of the query string.
         */
        @GET("location/search")
        fun search(
            @Query("q") query: String,
            @Query("city_id") cityId: Int?,
            @Query("address_id") addressId: Int?,
            @Query("search_type") searchType: String?,
            @Query("is_address_flow") isAddressFlow: Boolean,
            @QueryMap params: Map<String, String>
        ): Call<SearchResponse2>
    }

    private val service = RetrofitServiceFactory.createService(Service::class.java)

    /**
     * Passes its arguments straight through to the service and returns the call unstarted; nothing
     * is sent until the caller enqueues or executes it.
     */
    fun search(query: String, cityId: Int?, addressId: Int?, searchType: String?,
               isAddressFlow: Boolean, params: Map<String, String>): Call<SearchResponse2> =
        service.search(query, cityId, addressId, searchType, isAddressFlow, params)
}
