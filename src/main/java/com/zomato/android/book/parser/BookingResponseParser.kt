/*
 * Turns raw JSON into booking response objects, using the Gson instance that ResponseParser
 * provides.
 */
package com.zomato.android.book.parser

import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.commons.network.ResponseParser
import java.io.InputStream
import java.io.InputStreamReader

object BookingResponseParser : ResponseParser() {

    fun parseCheckAvailability(response: String): CheckAvailabilityResponse = getGson().fromJson(response, CheckAvailabilityResponse::class.java)

    /**
     * Reads straight from the stream through an InputStreamReader with the platform default
     * charset. The reader is not closed here, so the caller owns the stream.
     */
    fun parseBookingHistory(`in`: InputStream): BookingHistoryResponse {
        return getGson().fromJson(InputStreamReader(`in`), BookingHistoryResponse::class.java)
    }

}
