/*
 * Adds no members, only extending the base search-results repository contract.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo

interface SearchResultsRepo : BaseSearchResultsRepo
