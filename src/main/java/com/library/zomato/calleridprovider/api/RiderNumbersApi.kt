package com.library.zomato.calleridprovider.api

import retrofit2.Response
import retrofit2.b.f

interface RiderNumbersApi {
    /**
     * Fetches the rider numbers, grouped by provider.
     */
    @f(a = "order/rider_numbers")
    suspend fun getRiderNumbers(): Response<RiderNumbersResponse>
}
