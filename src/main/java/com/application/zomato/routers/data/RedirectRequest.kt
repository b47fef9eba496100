/*
 * Gson body for the redirect call, pairing a flat map of link query parameters with the current
 * location payload.
 */
package com.application.zomato.routers.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.api.SearchApi.Companion.LocationPostBody

data class RedirectRequest(
        @Expose @SerializedName("redirect_params") val redirectParams: Map<String, String>,
        @Expose @SerializedName("location") val location: LocationPostBody
)
