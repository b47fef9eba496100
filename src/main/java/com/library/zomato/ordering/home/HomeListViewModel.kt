/*
 * Drives a home results list: requests go to HomeRepository and results come back on two streams.
 * Repository results pass through Transformations.map in init, where SearchResultConverter turns a
 * successful response into rows and requestType decides how an empty list is reported.
 * Position-keyed paged results reach the pagedResults mediator through InitialResultsObserver, or
 * through RefreshResultsObserver once attachPagedObserver swaps in a new mediator. Those
 * observers, the reload methods and loadMore share the paging state currentPage, lastPosition and
 * hasMore_.
 */
package com.library.zomato.ordering.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.repo.HomeRepository
import com.library.zomato.ordering.home.search.SearchResultConverter
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.filterv14.ContextProvider
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.filterv14.base.BaseFilterV14Handler
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * HomeSnippetInteraction members not overridden here are forwarded to snippetInteractionProvider,
 * and the class also takes filter pill callbacks as a FilterPillViewHolder.PillListener.
 */
class HomeListViewModel(
    private val params: HashMap<String, String?>?,
    private val repository: HomeRepository,
    internal val homeListDataCurator: SearchResultConverter,
    private val host: HomeViewHost?,
    private val snippetInteractionProvider: HomeSnippetInteraction
) : BaseFilterV14Handler(),
    HomeSnippetInteraction by snippetInteractionProvider,
    FilterPillViewHolder.PillListener {

    val messages = MutableLiveData<Event<String>>()
    /**
     * The results mapping reads this when a response arrives, so each request method sets it
     * before calling requestSearchResults.
     */
    var requestType: RequestType = RequestType.NORMAL
        private set

    val results: LiveData<Resource<List<UniversalRvData>>>
    /**
     * Holds (position, rows) pairs, or null for any non-success status; attachPagedObserver
     * replaces the whole object, so observers must re-read this property afterwards.
     */
    var pagedResults = MediatorLiveData<Pair<Int, Resource<List<UniversalRvData>>?>>()
        private set


    /**
     * currentPage starts here and drops by one per non-empty paged result, e.g. 2, then 1 after
     * the first.
     */
    val initialPage = 2
    /**
     * Int.MIN_VALUE means no paged result has been applied; reloadWithPostback sends no postback
     * for that value.
     */
    var lastPosition = Int.MIN_VALUE
    var currentPage: Int = initialPage
        private set

    /**
     * Set true by resetPaging and by each non-empty paged result, and false when a load-more page
     * comes back empty.
     */
    private var hasMore_ = true

    fun updateHasMore(value: Boolean) {
        this.hasMore_ = value
    }

    interface HomeViewHost : ContextProvider {
        fun onHostAction()

        fun getTrackingHelper(): SearchTrackingHelperData? = null
    }
    class ViewModelFactory(
        private val params: HashMap<String, String?>?,
        private val repository: HomeRepository,
        private val homeListDataCurator: SearchResultConverter,
        private val host: HomeViewHost?,
        private val snippetInteractionProvider: HomeSnippetInteraction
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a HomeListViewModel from the stored arguments whatever modelClass is requested;
         * the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = HomeListViewModel(params,
            repository,
            homeListDataCurator,
            host,
            snippetInteractionProvider) as T

    }

    init {
        // Per LiveData's Transformations.map, this mapping runs only while results has an active
        // observer.
        results = Transformations.map(repository.getResultsLiveData()) {

            when (it.status) {
                Resource.Status.SUCCESS -> {
                    applyResponse(it.data)

                    // A SUCCESS resource must carry data, since the !! throws otherwise.
                    val list = homeListDataCurator.convert((it.data)!!, filterInfo)


                    if(list.isNotEmpty()) {
                        Resource.factory.success(list)
                    } else if (requestType == RequestType.LOAD_MORE) {
                        // An empty page while loading more means the end of the list was reached
                        updateHasMore(false)
                        Resource.factory.success(list)
                    } else {
                        // An empty list from any request other than LOAD_MORE becomes an error
                        // with no message, while ERROR status keeps the repository's message.
                        Resource.factory.error()
                    }
                }

                Resource.Status.LOADING ->
                    Resource.factory.loading()


                Resource.Status.ERROR ->
                    Resource.factory.error(it.message)
            }
        }

        // This source is removed again by detachPagedObserver.
        pagedResults.addSource(repository.getPairLiveData(), InitialResultsObserver(pagedResults, this))

    }

    private fun requestSearchResults() {
        // The load-more flag comes from requestType, so it must already be set for the action at
        // hand.
        repository.searchResults(BaseSearchResultsRepo.SearchResultsAPIRequestData(null, postBackParams, previousSearchParams, requestType == RequestType.LOAD_MORE, buildResultMap()))
    }

    private fun resetPaging() {
        lastPosition = Int.MIN_VALUE
        currentPage = initialPage
        hasMore_ = true
    }

    fun pullToRefresh() {
        // Same steps as resetAndReload except for the request type.
        requestType = RequestType.PULL_TO_REFRESH
        resetPaging()
        clearSearchState()
        requestSearchResults()
    }

    fun resetAndReload() {
        requestType = RequestType.NORMAL
        resetPaging()
        clearSearchState()
        requestSearchResults()
    }

    fun loadMore() {
        // Paging and search state are left as they are, unlike the other request methods.
        requestType = RequestType.LOAD_MORE
        requestSearchResults()
    }

    fun applyFilters() {
        // Search state is cleared but paging is not reset.
        requestType = RequestType.FILTERS
        clearSearchState()
        requestSearchResults()
    }

    fun sendPostback(postbackParams: String, position: Int) {

        // An empty postback string sends nothing.
        if(postbackParams.length > 0)
            repository.fetchByPostback(postbackParams, position)

    }

    fun detachPagedObserver() {
        pagedResults.removeSource(repository.getPairLiveData())
        pagedResults.value = null
    }

    fun attachPagedObserver() {
        // This null goes to the mediator about to be replaced.
        pagedResults.value = null

        // Observe the repository's paged results through a fresh mediator
        val temp = MediatorLiveData<Pair<Int, Resource<List<UniversalRvData>>?>>()
        // From here on, paged results are handled by RefreshResultsObserver and written to the new
        // mediator.
        temp.addSource(repository.getPairLiveData(), RefreshResultsObserver(temp, this))
        pagedResults = temp
    }

    fun reloadWithPostback(postBackParams: String, position: Int) {

        // The old source is removed before the postback is sent and a fresh mediator attached
        // after, so the answer goes through RefreshResultsObserver.
        detachPagedObserver()

        // For Int.MIN_VALUE no postback is sent, but the mediator is still swapped.
        if(position != Int.MIN_VALUE) {
            sendPostback(postBackParams, position)
        }

        attachPagedObserver()
    }

    fun setHasMoreItems(value: Boolean) {
        this.hasMore_ = value
    }

    fun hasMore(): Boolean {
        return hasMore_
    }

    override fun onFilterChanged() {
        host?.onHostAction()
    }

    /**
     * Needs a host; with a null host the !! throws, unlike getTrackingData, which returns null.
     */
    override fun getHostContext(): Context
            = host!!.getContext2()

    override fun getTrackingData(): SearchTrackingHelperData? {
        return host?.getTrackingHelper()
    }

    override fun dismiss() {
        // Filter keys are cleared first, then the list reloads from the start as a NORMAL request.
        clearFilterKeys()
        resetAndReload()
    }

    override fun onFilterItemRemoved(data: FilterObject.FilterItem) {
        // The flag is set before the base handler runs, so it receives the item already updated;
        // the same order holds for applying.
        data.isApplied = false
        super.onFilterItemRemoved(data)
    }

    override fun onFilterItemApplied(data: FilterObject.FilterItem) {
        data.isApplied = true
        super.onFilterItemApplied(data)
    }

    override fun onFiltersUpdated() {
        super.onFiltersUpdated()
        snippetInteractionProvider.refreshList()
    }

    /**
     * Starts as the constructor params and changes only through setQueryParams.
     */
    private var queryParams: HashMap<String, String?>? = params

    fun setQueryParams(queryParams: HashMap<String, String?>?) {
        this.queryParams = queryParams
    }

    fun getQueryParams() = queryParams

    /**
     * True while a postback's results are still to be put in the list (set when the postback is
     * sent, cleared once they are in).
     */
    fun shouldRefresh() = hasMore_

    fun decrementCurrentPage() {
        // There is no lower bound; the paged-result observers call this once per non-empty result.
        currentPage--
    }
}
