package com.library.zomato.ordering.searchv14.data

import java.io.Serializable

/**
 * Each result type carries the path of the endpoint it is fetched from, on the ordering host
 * (UrlHelper.resolveBaseUrl). The enum is Serializable so it can be passed inside a Bundle or
 * Intent.
 */
enum class SearchResultType(val url:String):Serializable {
    GENERIC("/gateway/search/v1/get_search_results"),
    SINGLE_SERVE("/gateway/search/v1/get_tiffins"),
    HEALTHY_MEALS("/gateway/search/v1/get_healthy_dishes"),
}
