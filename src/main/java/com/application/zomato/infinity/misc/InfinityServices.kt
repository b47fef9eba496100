package com.application.zomato.infinity.misc

import com.application.zomato.infinity.booking.models.InfinityBookingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit endpoints of dining packages; paths are relative to the client's base URL.
 */
interface InfinityServices {

    /**
     * The booking page of a restaurant; a null date asks for the first open date.
     */
    @GET("infinity/booking")
    fun getBooking(
        @Query("res_id") resId: String,
        @Query("date") date: String?,
        @Query("is_new_res_id") isNewResId: Boolean?
    ): Call<InfinityBookingResponse>?
}
