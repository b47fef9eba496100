/*
 * Home fetchers share the search results repository's methods and add none.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo

interface HomeFetcher : BaseSearchResultsRepo
