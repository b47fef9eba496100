package com.library.zomato.calleridprovider.api

import retrofit2.Response
import retrofit2.http.GET

interface RiderNumbersApi {
    /**
     * Fetches the rider numbers, grouped by provider.
     */
    @GET("order/rider_numbers")
    suspend fun getRiderNumbers(): Response<RiderNumbersResponse>
}
