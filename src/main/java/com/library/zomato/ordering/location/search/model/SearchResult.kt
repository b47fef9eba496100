package com.library.zomato.ordering.location.search.model

/**
 * Outcome of one location search: on success the result count, on failure the server's error
 * message and code.
 */
data class SearchResult(
    val isSuccess: Boolean,
    val query: String,
    val resultCount: Int,
    val errorMessage: String?,
    val errorCode: String?
)
