package com.library.zomato.ordering.location.search.model

/**
 * Outcome of one location search: on success message and totalCount are empty, on failure they
 * carry the server's message and total.
 */
data class SearchResult(
    val isSuccess: Boolean,
    val query: String,
    val count: Int,
    val message: String?,
    val totalCount: String?
)
