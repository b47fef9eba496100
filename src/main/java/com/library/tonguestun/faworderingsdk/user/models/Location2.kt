/*
 * Carries a city, location and building id that Gson writes under snake_case keys; the fields are
 * private, so only reflection-based serialization reads them.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location (
    @SerializedName("city_id")
    @Expose
    private val cityId: String,

    @SerializedName("location_id")
    @Expose
    private val locationId: String,

    @SerializedName("building_id")
    @Expose
    private val buildingId: String

)
