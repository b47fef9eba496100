package com.library.zomato.ordering.searchv14.data

import java.io.Serializable

/**
 * Each result type carries the full endpoint URL it is fetched from. The enum is Serializable so
 * it can be passed inside a Bundle or Intent.
 */
enum class SearchResultType(val url:String):Serializable {
    GENERIC("https://api.ordering.example/gateway/search/v1/get_search_results"),
    SINGLE_SERVE("https://api.ordering.example/gateway/search/v1/get_tiffins"),
    HEALTHY_MEALS("https://api.ordering.example/gateway/search/v1/get_healthy_dishes"),
}
