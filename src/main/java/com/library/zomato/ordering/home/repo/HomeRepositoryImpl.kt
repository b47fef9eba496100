/*
 * Turns the fetcher's callbacks into LiveData states. Each request first sets loading, then sets
 * success with the response or error with the throwable's message. Full-feed results go to
 * resultsLiveData. Postback results go to pairLiveData, paired with the caller's index so
 * observers can route them. Both are written through value, which LiveData only allows on the main
 * thread, so requests and their callbacks must run there.
 */
package com.library.zomato.ordering.home.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class HomeRepositoryImpl(dataFetcher: HomeFetcher) : HomeRepository {

    private val fetcher: HomeFetcher = dataFetcher
    private val resultsLiveData: MutableLiveData<Resource<SearchAPIResponse>> = MutableLiveData()
    private val pairLiveData: MutableLiveData<Pair<Int, Resource<SearchAPIResponse>>> =
        MutableLiveData()

    override fun getResultsLiveData(): MutableLiveData<Resource<SearchAPIResponse>> {
        return resultsLiveData
    }

    override fun getPairLiveData(): MutableLiveData<Pair<Int, Resource<SearchAPIResponse>>> {
        return pairLiveData
    }

    override fun searchResults(searchResultsAPIRequestData: SearchResultsAPIRequestData) {
        // Loading is set before the fetch starts, so observers see it even if the callback fires
        // at once.
        resultsLiveData.value = Resource.loading()
        fetcher.searchResults(
            searchResultsAPIRequestData,
            object : ResultCallback<SearchAPIResponse> {
                override fun onSuccess(result: SearchAPIResponse) {
                    resultsLiveData.value = Resource.success(result)
                }

                override fun onFailure(error: Throwable?) {
                    // A null error, or one with no message, gives an error resource with a null
                    // message.
                    resultsLiveData.value = Resource.error(error?.message)
                }
            }
        )
    }

    override fun fetchByPostback(postbackParams: String, index: Int) {
        // Postbacks for different indexes share this one LiveData, so an inactive observer only
        // receives the latest pair.
        pairLiveData.value = Pair(index, Resource.loading())
        fetcher.searchResults(
            postbackParams,
            object : ResultCallback<SearchAPIResponse> {
                override fun onSuccess(result: SearchAPIResponse) {
                    pairLiveData.value = Pair(index, Resource.success(result))
                }

                override fun onFailure(error: Throwable?) {
                    pairLiveData.value = Pair(index, Resource.error(error?.message))
                }
            }
        )
    }
}
