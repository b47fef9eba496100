/*
 * Home repository contract that publishes results through LiveData. One stream carries the full
 * feed, and a second carries postback-loaded parts keyed by an index.
 */
package com.library.zomato.ordering.home.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.Resource

interface HomeRepository {
    fun getResultsLiveData(): MutableLiveData<Resource<SearchAPIResponse>>
    fun getPairLiveData(): MutableLiveData<Pair<Int, Resource<SearchAPIResponse>>>
    fun searchResults(searchResultsAPIRequestData: SearchResultsAPIRequestData)
    /**
     * The index is echoed back in the pair so that observers can tell which slot a result belongs
     * to.
     */
    fun fetchByPostback(postbackParams: String, index: Int)
}
