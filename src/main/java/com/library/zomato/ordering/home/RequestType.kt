/*
 * Tags a fetch as normal, pull-to-refresh, load-more or filter-driven.
 */
package com.library.zomato.ordering.home

enum class RequestType {
    NORMAL,
    PULL_TO_REFRESH,
    LOAD_MORE,
    FILTERS
}
