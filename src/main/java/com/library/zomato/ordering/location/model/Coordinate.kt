/*
 * Gson-mapped latitude and longitude pair held as nullable Doubles, so a missing value stays null
 * instead of becoming zero as in City.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coordinate(
        @Expose
        @SerializedName("latitude")
        val latitude: Double? = null,

        @Expose
        @SerializedName("longitude")
        val longitude: Double? = null
): Serializable
