/*
 * Defines loading one booking's details by id, with the result delivered asynchronously to the
 * callback.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.response.BookingDetailsResponse
import com.zomato.commons.network.ResultCallback

interface BookingDetailsService {
    fun fetchBookingDetails(bookingId: Int, responseCallback: ResultCallback<in BookingDetailsResponse>)
}
