package com.zomato.android.book.utils

import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.commons.network.util.NetworkUtils

/**
 * The query parameters that the booking calls send with their requests.
 */
object CommonLib {

    /**
     * The app's version parameters, which carry the install's uuid.
     */
    @JvmStatic
    fun getVersionMapWithUuid(): Map<String, String> = NetworkUtils.getVersionMap()

    /**
     * The version parameters with the page offset and the restaurant of a history request.
     */
    @JvmStatic
    fun getVersionMapFor(request: GetBookingHistoryRequest): Map<String, String> =
        HashMap(NetworkUtils.getVersionMap()).apply {
            // Put into a new HashMap, so the map getVersionMap returns is left unchanged;
            // same-named keys already in it are replaced.
            put("offset", request.offset.toString())
            put("res_id", request.resId.toString())
        }
}
