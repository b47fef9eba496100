package com.library.tonguestun.faworderingsdk.location.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Where the user eats: the city, the cafe (location) and its building.
 */
open class SimpleLocationData(
    @Expose @SerializedName("city") val city: LocationEntity? = null,
    @Expose @SerializedName("location") val cafe: LocationEntity? = null,
    @Expose @SerializedName("building") val building: LocationEntity? = null
)
