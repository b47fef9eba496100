package com.library.tonguestun.faworderingsdk.location.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One city of the company with how many cafes it has there, and those cafes.
 */
class CitySummary(
    @Expose @SerializedName("id") val cityId: String? = null,
    @Expose @SerializedName("cafe_count_info") val cafeCountInfo: CafeCountInfo? = null,
    @Expose @SerializedName("cafes") val cafes: List<Cafe>? = null
)

/**
 * The location repository also matches a city by cityName, so a city can be found by its name when
 * its id is unknown.
 */
class CafeCountInfo(
    @Expose @SerializedName("city_name") val cityName: String? = null,
    @Expose @SerializedName("cafe_count") val cafeCount: Int? = null,
    @Expose @SerializedName("text") val text: String? = null
)
