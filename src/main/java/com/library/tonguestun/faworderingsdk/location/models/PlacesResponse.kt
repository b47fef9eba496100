package com.library.tonguestun.faworderingsdk.location.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The places the user's company serves food at: its cities, each with its cafes.
 */
class PlacesResponse(
    @Expose @SerializedName("cities") val cities: List<CitySummary>? = null
)
