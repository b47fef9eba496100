/*
 * Runs a search results screen: it turns the keyword, filter state and map filter into a request
 * for the repo, takes the SearchAPIResponse back through its ResultCallback methods, curates it
 * into list items and publishes them through LiveData. Filter state such as filterParams,
 * extraParams, filterInfo, selectedKeys, hasMore, postBackParams and previousSearchParams comes
 * from BaseFilterV14Handler and is read when each request is built. Each start method sets
 * requestType before fetching, and handleResponse reads that same field to decide whether the
 * billboard and hide-search values change and how an empty result is reported. The snippet
 * interaction overrides pass each call unchanged to snippetInteractionProvider.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.home.RequestType
import com.library.zomato.ordering.healthy.tracking.HealthyAnalytics
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.EnterSourceForTracking
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.filterv14.ContextProvider
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.filterv14.base.BaseFilterV14Handler
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.source.SearchResultsRepo
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Combines filter handling, snippet interaction and the search result callback in one object, so
 * the same instance is passed to the repo as the callback. The listener may be null for titles,
 * toggles and loader calls, but getHostContext needs a non-null listener.
 */
class SearchViewModel(
    initModel: SearchV14Fragment.InitModel?,
    private val searchResultRepo: SearchResultsRepo,
    private val curator: SearchResultCurator,
    private val listener: SearchViewModelListener? = null,
    private val snippetInteractionProvider: HomeSnippetInteraction
) : BaseFilterV14Handler(), HomeSnippetInteraction, ResultCallback<SearchAPIResponse> {

    /**
     * Sent as the first field of every request; set from the init model and empty when the model
     * has no keyword.
     */
    private var searchKeyword: String = ""

    /**
     * Replaced with response.headerData on every response, so it becomes null when the latest
     * response carries no header data.
     */
    private var autoSuggestionData: AutoSuggestionStateProviderData? = null

    /**
     * There is only one field, so each response is read according to the request type set most
     * recently, not the one that started that request.
     */
    private var requestType = RequestType.NORMAL

    /**
     * Goes into every request. applyInitModel does not touch it, so an updated init model without
     * a map filter keeps the previous one.
     */
    private var mapSearchFilter: BaseSearchResultsRepo.MapSearchFilter? = null

    /**
     * Only updateInitModel replaces it from outside; the constructor value is applied in init.
     */
    var initModel: SearchV14Fragment.InitModel? = initModel
        private set

    /**
     * Set to loading before every fetch, then to success with the curated list or to error, from
     * handleResponse or onFailure.
     */
    val searchResults = MutableLiveData<Resource<List<UniversalRvData>?>>()

    /**
     * Changes only on NORMAL and FILTERS responses, and is set to null when the response has no
     * billboard, so a load-more page keeps the current billboard.
     */
    val billBoardData = MutableLiveData<BillBoardProviderContainer>()

    /**
     * Starts false so the search bar is shown until a NORMAL or FILTERS response says otherwise.
     */
    val hideSearch = MutableLiveData<Boolean>(false)

    /**
     * Applies the constructor model so the keyword and filter params are set before the first
     * search is started.
     */
    init {
        applyInitModel()
    }

    fun setMapSearchFilter(mapSearchFilter: BaseSearchResultsRepo.MapSearchFilter?) {
        this.mapSearchFilter = mapSearchFilter
    }

    /**
     * Re-applies the new model. A non-null map filter in it overrides the stored one and sets the
     * title to the map location string; a null one leaves the stored filter and title as they
     * were.
     */
    fun updateInitModel(initModel: SearchV14Fragment.InitModel?) {
        this.initModel = initModel
        applyInitModel()

        this.initModel?.mapSearchFilter?.let {
            mapSearchFilter = it
            listener?.setTitle(ResourceUtils.getString(R.string.map_location))
        }
    }

    /**
     * Overwrites every field it sets, so a null initModel resets the keyword to an empty string
     * and filterParams and extraParams to null.
     */
    private fun applyInitModel() {
        searchKeyword = initModel?.searchKeyword.orEmpty()
        filterParams = initModel?.queryParams
        extraParams = initModel?.deeplinkQueryParams
        applyStrippedFilterInfo(initModel?.filterInfo)
    }

    /**
     * Every filter tracking event from this handler is reported under the SEARCH screen name.
     */
    override fun getTrackingData(): SearchTrackingHelperData {
        return SearchTrackingHelperData(
            screenName = EnterSourceForTracking.SEARCH.name
        )
    }

    fun getAutoSuggestionData(): AutoSuggestionStateProviderData? {
        return autoSuggestionData
    }

    fun getRequestType(): RequestType {
        return requestType
    }

    /**
     * The toggle flag goes to the listener on every response; billboard and hide-search only
     * follow NORMAL and FILTERS responses. The list outcome depends on the data and the request
     * type: a NORMAL response that curates to an empty list gives error, while a LOAD_MORE
     * response that curates to empty sets hasMore to false and posts success with the empty list,
     * so paging stops without showing an error.
     */
    fun handleResponse(response: SearchAPIResponse) {
        applyResponse(response)
        listener?.setShowToggle(response.showToggle)
        if (requestType == RequestType.NORMAL || requestType == RequestType.FILTERS) {
            // Wraps the billboard info in a container only when the response has one; otherwise
            // the LiveData gets null.
            val searchData = response.billBoardData.let {
                if (it != null) {
                    BillBoardProviderContainer(it)
                } else {
                    null
                }
            }
            billBoardData.value = searchData
            hideSearch.value = response.hideSearch
        }
        autoSuggestionData = response.headerData
        // Curation uses filterInfo as it stands after applyResponse has handled this response.
        val data = curator.curateUniversalData(response, filterInfo)

        if (data.isNotEmpty()) {
            searchResults.value = Resource.success(data)
        } else if (requestType == RequestType.LOAD_MORE) {
            hasMore = false
            searchResults.value = Resource.success(data)
        } else {
            searchResults.value = Resource.error()
        }

        // Load-more and filter responses do not send the page-loaded event, so it fires once per
        // fresh search.
        if (requestType == RequestType.NORMAL) {
            // Track location for healthy meals page
            trackHealthyMealsLocation()
        }
    }

    /**
     * Sends the event only for the HEALTHY_MEALS search type and only when a location is
     * available. A missing location type is sent as an empty string and a missing location id as
     * "0", and the filters argument is the string form of selectedKeys.
     */
    private fun trackHealthyMealsLocation() {
        val searchType = initModel?.searchType
        if (searchType == SearchResultType.HEALTHY_MEALS) {
            val location = LocationKit.getZomatoLocation()
            if (location != null) {
                HealthyAnalytics.trackPageLoaded(
                    locationType = location.locationType ?: "",
                    locationId = (location.locationId ?: 0).toString(),
                    filters = selectedKeys.toString(),
                    count = location.isOrderLocation
                )
            }
        }
    }

    /**
     * A null throwable gives an error with a null message. hasMore is not changed here, so a
     * failed load-more can be retried.
     */
    override fun onFailure(e: Throwable?) {
        searchResults.value = Resource.error(e?.message)
    }

    /**
     * Repo success path; all response handling, including empty results, goes through
     * handleResponse.
     */
    override fun onSuccess(data: SearchAPIResponse) {
        handleResponse(data)
    }

    /**
     * Builds the request from the current state, so callers must set requestType and clear state
     * first. A missing search type falls back to GENERIC, and this view model is the callback that
     * receives the result.
     */
    private fun fetchSearchResults() {
        searchResultRepo.searchResults(
            BaseSearchResultsRepo.SearchResultsAPIRequestData(
                searchKeyword,
                postBackParams,
                previousSearchParams,
                hasMore,
                buildResultMap(),
                initModel?.searchType ?: SearchResultType.GENERIC,
                false,
                mapSearchFilter
            ),
            this
        )
    }

    /**
     * Clears search state before the request is built, so the new request does not carry paging
     * data from the earlier results.
     */
    fun startNormalSearch() {
        requestType = RequestType.NORMAL
        searchResults.value = Resource.loading()
        clearSearchState()
        fetchSearchResults()
    }

    /**
     * Does not clear search state, so post-back params, previous search params and hasMore from
     * the last response go into the next page request.
     */
    fun loadMoreResults() {
        requestType = RequestType.LOAD_MORE
        searchResults.value = Resource.loading()
        fetchSearchResults()
    }

    /**
     * Same order as a normal search, but the FILTERS type lets handleResponse update the billboard
     * while skipping the healthy meals tracking event.
     */
    fun startFilterSearch() {
        requestType = RequestType.FILTERS
        searchResults.value = Resource.loading()
        clearSearchState()
        fetchSearchResults()
    }

    /**
     * Hides the listener's loader after a filter change; no new search starts here.
     */
    override fun onFilterChanged() {
        listener?.hideLoader()
    }

    /**
     * Throws a NullPointerException when the view model was built without a listener.
     */
    override fun getHostContext(): Context {
        return listener!!.getContext2()
    }

    /**
     * Clears the filter keys first so the normal search that follows is built without them.
     */
    override fun dismiss() {
        clearFilterKeys()
        startNormalSearch()
    }

    /**
     * The item is marked as not applied before the base handler runs, so the base logic sees the
     * updated flag.
     */
    override fun onFilterItemRemoved(data: FilterObject.FilterItem) {
        data.isApplied = false
        super.onFilterItemRemoved(data)
    }

    /**
     * The item is marked as applied before the base handler runs, for the same reason as on
     * removal.
     */
    override fun onFilterItemApplied(data: FilterObject.FilterItem) {
        data.isApplied = true
        super.onFilterItemApplied(data)
    }

    /**
     * Asks the snippet interaction provider to refresh its list when this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        snippetInteractionProvider.refreshList()
    }

    /**
     * This override and every snippet interaction override below it pass their arguments unchanged
     * to snippetInteractionProvider and return its result.
     */
    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onVideoReady(data, playbackInfo)
    }

    override fun isPlaybackReady(): Boolean {
        return snippetInteractionProvider.isPlaybackReady()
    }

    override fun refreshList() {
        snippetInteractionProvider.refreshList()
    }

    override fun onTagClick(tagData: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagClick(tagData)
    }

    override fun onAction(item: Any?) {
        snippetInteractionProvider.onAction(item)
    }

    override fun onActionClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionClick(data)
    }

    override fun onItemClick(data: ActionItemData?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onAction(actionItemData: ActionItemData) {
        snippetInteractionProvider.onAction(actionItemData)
    }

    override fun onActionClick(data: ActionItemData, tabId: String, value: String?) {
        snippetInteractionProvider.onActionClick(data, tabId, value)
    }

    override fun onClick(type1Data: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onClick(type1Data)
    }

    override fun onItemClick(view: View?, data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onItemClick(view, data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onActionClicked(actionItemData)
    }

    override fun onAction(data: ZHorizontalListActionData?) {
        snippetInteractionProvider.onAction(data)
    }

    override fun onInteract(data: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onInteract(data)
    }

    override fun onResCardAction(data: ZResCardBaseData?, dataActionItem: ActionItemData?) {
        snippetInteractionProvider.onResCardAction(data, dataActionItem)
    }

    override fun onItemBound(horizontalRvData: HorizontalRvData, parentView: View?) {
        snippetInteractionProvider.onItemBound(horizontalRvData, parentView)
    }

    override fun onInteract(data: ImageTextSnippetDataType6?) {
        snippetInteractionProvider.onInteract(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType7?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType8?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onAction(data: ImageTextSnippetDataType9?) {
        snippetInteractionProvider.onAction(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType11?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onImageTextSnippetType12Clicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onImageTextSnippetType12Clicked(data)
    }

    override fun onImageTextSnippetType13Clicked(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.onImageTextSnippetType13Clicked(data)
    }

    override fun onClick(data: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onClick(data)
    }

    override fun onClick(dataType16: ImageTextSnippetDataType16?) {
        snippetInteractionProvider.onClick(dataType16)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType17?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onBannerClick(item: CarouselGalleryItem?) {
        snippetInteractionProvider.onBannerClick(item)
    }

    override fun onType31Click(data: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onType31Click(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onItemTracked(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemTracked(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onDismiss(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onDismiss(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onClicked(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onClicked(data)
    }

    override fun onTracked(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onTracked(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onDataTracked(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onDataTracked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onSubtractClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onSubtractClicked(data)
    }

    override fun onTailClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onTailClicked(data)
    }

    override fun onAddClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onAddClicked(data)
    }

    override fun onDeleteClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onDeleteClicked(data)
    }

    override fun onBottomContainerClick(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onBottomContainerClick(data)
    }

    override fun onTitleAction(item: TitleRvData) {
        snippetInteractionProvider.onTitleAction(item)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onTextAction(urlAction: String) {
        snippetInteractionProvider.onTextAction(urlAction)
    }

    override fun onTabItemSelected(tabId: String, urlAction: String?) {
        snippetInteractionProvider.onTabItemSelected(tabId, urlAction)
    }

    override fun onAction(key: String?, trackingData: String, itemTag: String?, data: ActionItemData?) {
        snippetInteractionProvider.onAction(key, trackingData, itemTag, data)
    }

    override fun onClickAction(dataActionItem: ActionItemData?, data: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onClickAction(dataActionItem, data)
    }

    override fun onWatchTimeReported(trackingDataList: List<TrackingData>?, delay: Long) {
        snippetInteractionProvider.onWatchTimeReported(trackingDataList, delay)
    }

    /**
     * Host-side hooks; getContext2 comes from ContextProvider and backs getHostContext.
     */
    interface SearchViewModelListener : ContextProvider {
        fun setTitle(title: String)
        fun setShowToggle(showToggle: Boolean)
        fun hideLoader()
    }

    /**
     * Wraps the billboard info so it can be posted as a single LiveData value.
     */
    data class BillBoardProviderContainer(val billboardInfo: SearchData.BillBoardInfo)

    /**
     * Holds the constructor arguments so the ViewModelProvider can build a SearchViewModel when it
     * needs one.
     */
    class ViewModelFactory(
        private val initModel: SearchV14Fragment.InitModel?,
        private val searchResultRepo: SearchResultsRepo,
        private val curator: SearchResultCurator,
        private val listener: SearchViewModelListener? = null,
        private val snippetInteractionProvider: HomeSnippetInteraction
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a new SearchViewModel when the requested class is SearchViewModel or one of its
         * supertypes; the unchecked cast is safe only within that check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(
                    initModel,
                    searchResultRepo,
                    curator,
                    listener,
                    snippetInteractionProvider
                ) as T
            }
            // Any other requested class is rejected with this exception.
            throw IllegalArgumentException("Unknown class name")
        }
    }

}
