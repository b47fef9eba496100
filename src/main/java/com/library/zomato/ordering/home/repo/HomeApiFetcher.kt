/*
 * Home fetcher that takes both fetch methods from SearchResultsRepoImpl unchanged.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.source.SearchResultsRepoImpl

class HomeApiFetcher : SearchResultsRepoImpl(), HomeFetcher
