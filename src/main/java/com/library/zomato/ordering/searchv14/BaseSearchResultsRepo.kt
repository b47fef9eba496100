/*
 * Defines the search results source, taking either a full request or a bare keyword. Results go to
 * a callback that accepts SearchAPIResponse or a supertype. The nested types carry request options
 * and, for map search, a polygon that Gson writes as polygon_lat_long.
 */
package com.library.zomato.ordering.searchv14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.zomato.commons.network.ResultCallback
import java.io.Serializable

interface BaseSearchResultsRepo {
    fun searchResults(request: SearchResultsAPIRequestData, callback: ResultCallback<in SearchAPIResponse>)
    fun searchResults(keyword: String, callback: ResultCallback<in SearchAPIResponse>)

    data class SearchResultsAPIRequestData(
        val searchKeyword: String?,
        val postBackParams: String?,
        val previousSearchParams: String?,
        val loadMore: Boolean,
        val queryMap: HashMap<String, Any>? = null,
        val searchResultType: SearchResultType = SearchResultType.GENERIC,
        val isMap: Boolean = false,
        val mapSearchFilters: MapSearchFilter? = null
    )

    data class MapSearchFilter(
        @SerializedName("polygon_lat_long") @Expose val polygonLatLong: List<PolygonLatLong>
    ) : Serializable

    /**
     * The lon JSON field maps to the property named long.
     */
    data class PolygonLatLong(
        @SerializedName("lat") @Expose val lat: Double,
        @SerializedName("lon") @Expose val long: Double
    ) : Serializable
}
