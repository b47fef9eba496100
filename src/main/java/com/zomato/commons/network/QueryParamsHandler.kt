package com.zomato.commons.network

/**
 * Keeps the query params of the last deep-linked request (e.g. a menu opened with a query
 * string), so that later code can read what the request was opened with.
 */
object QueryParamsHandler {

    @JvmStatic
    var params: Map<String, String> = emptyMap()
        private set

    @JvmStatic
    fun handle(params: Map<String, String>?) {
        // Null clears the params to an empty map instead of keeping the previous request's.
        this.params = params ?: emptyMap()
    }
}
