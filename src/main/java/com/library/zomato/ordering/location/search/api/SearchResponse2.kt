/*
 * Holds the location search reply as Gson fills it. Every field can be null, and success is worked
 * out from the status field alone.
 */
package com.library.zomato.ordering.location.search.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.CountryModel

/**
 * The location search API's response: suggestions grouped by country.
 */
class SearchResponse2 {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("total_count")
    @Expose
    var totalCount: Int? = null

    @SerializedName("countries")
    @Expose
    var countries: ArrayList<CountryModel>? = null

    /**
     * True only when status is exactly "success"; a null status or any other value, including a
     * different letter case, gives false.
     */
    val isSuccess: Boolean
        get() = status == "success"
}
