/*
 * Implements BookingDetailsService with a Retrofit GET on ZomalandApi that adds the shared version
 * query map. The reply flows into BookingDetailsCallback, which turns every non-success case into
 * the caller's onFailure.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.response.BookingDetailsResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookingDetailsServiceImpl: BookingDetailsService {
    override fun fetchBookingDetails(bookingId: Int, responseCallback: ResultCallback<in BookingDetailsResponse>) {
        val service = RetrofitServiceFactory.create(ZomalandApi::class.java)
        val queryMap = NetworkUtils.getVersionMap()
        val call = service.fetchBookingDetails(bookingId, queryMap)
        // A fresh call is built each time and none is kept, so overlapping requests are never
        // cancelled and each one reports on its own.
        call.enqueue(BookingDetailsCallback(responseCallback))
    }

    private class BookingDetailsCallback(private val responseCallback: ResultCallback<in BookingDetailsResponse>)
        : Callback<BookingDetailsResponse> {
        override fun onFailure(call: Call<BookingDetailsResponse>, t: Throwable) {
            responseCallback.onFailure(t)
        }

        override fun onResponse(call: Call<BookingDetailsResponse>, response:
        Response<BookingDetailsResponse>) {
            val body = response.body()
            // All three checks must pass: a 2xx code, a non-null body and status equal to
            // "success". For example, a 200 with status "failed" becomes a failure carrying
            // "Invalid API response".
            if (response.isSuccessful && body != null && body.status == "success") {
                responseCallback.onSuccess(body)
            } else {
                onFailure(call, Throwable("Invalid API response"))
            }
        }
    }
}
