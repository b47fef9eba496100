/*
 * Provides the shared search-results request logic as a SearchResultsRepo implementation.
 */
package com.library.zomato.ordering.searchv14.source

class DefaultSearchResultsRepo : SearchResultsRepoImpl(), SearchResultsRepo
