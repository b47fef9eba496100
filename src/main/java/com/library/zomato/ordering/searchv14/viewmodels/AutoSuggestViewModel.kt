/*
 * Drives a search screen's suggestion list. Before the user types, it shows a blank state made of
 * recent searches read from a local database, followed by snippets. The snippets come from a state
 * provider or from a blank-state API. While the user types, it fetches suggestions per query into
 * a separate live result and turns each response's filter info into filter pills. A mediator joins
 * the recent-search block and the blank-state snippets, in that order, into one list.
 * setStateProvider has to run before loadBlankState so that the provider's icons can choose
 * prefetched snippets or API data. Snippet interaction callbacks are handed unchanged to an
 * injected HomeSnippetInteraction.
 */
package com.library.zomato.ordering.searchv14.viewmodels

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.home.HomeSnippetInteraction
import com.library.zomato.ordering.home.data.SnippetClickHandlerData
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.library.zomato.ordering.searchv14.data.AutoSuggestionStateProviderData
import com.library.zomato.ordering.searchv14.data.BaseAPIData
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.db.RecentSearchesDB
import com.library.zomato.ordering.searchv14.filterv14.FilterViewModel
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject
import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.library.zomato.ordering.searchv14.renderers.RecommendedSearchViewRenderer
import com.library.zomato.ordering.searchv14.source.SearchDataSource
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.source.curators.UniversalDataCurator
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder
import com.library.zomato.ordering.utils.ApiActionDispatcher
import com.library.zomato.ordering.utils.RemoveSnippetEvent
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback
import com.zomato.ui.android.video.data.BaseVideoData
import com.zomato.ui.android.video.toro.media.PlaybackInfo
import com.zomato.ui.android.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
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
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * The view model passes itself as the result callback for suggestion requests, so onSuccess and
 * onFailure below handle query results. Blank-state requests use a separate anonymous callback.
 * The listener is optional, so the search id and map flag sent with each request can be null.
 */
class AutoSuggestViewModel(
    private val autoSuggestRepo: SearchDataSource,
    private val curator: UniversalDataCurator<List<AutoSuggestData.TypeData>>,
    private val listener: AutoSuggestListener? = null,
    private val snippetInteractionProvider: HomeSnippetInteraction,
    private val recentSearchesDB: RecentSearchesDB
) : FilterViewModel(), HomeSnippetInteraction, FilterPillViewHolder.PillListener, ResultCallback<AutoSuggestAPIResponse> {

    /**
     * The type is chosen by getBlankStateType from stateProvider. loadBlankState maps each value
     * to fetching, showing prefetched snippets, or nothing beyond recent searches.
     */
    enum class AUTO_SUGGESTION_BLANK_STATE_TYPE {
        /**
         * Used when no state provider is set. getApiData then returns null, so the blank-state
         * request is made without provider API data.
         */
        DEFAULT,
        /**
         * The provider's right icon carries defaultItems, so snippets are shown without a network
         * call.
         */
        PREFETCHED_SNIPPETS,
        /**
         * The provider supplies a blank_state_api entry with a non-empty url, which is passed to
         * the blank-state request.
         */
        PREFETCHED_API,
        /**
         * A provider is set but offers neither API data nor default items, so only recent searches
         * are loaded.
         */
        NO_ACTION
    }

    /**
     * Key under which the listener's search id is added to every request's parameters.
     */
    private val SEARCH_ID_KEY = "search_id"
    /**
     * Key under which the listener's map-search flag is added to every request's parameters.
     */
    private val IS_MAP_KEY = "is_map"

    /**
     * Null means DEFAULT blank state and no provider-supplied suggestion API data. It is replaced
     * only through setStateProvider.
     */
    private var stateProvider: AutoSuggestionStateProviderData? = null

    /**
     * Blank-state snippets. Only SUCCESS values are merged into mergedResults, so an error here
     * leaves the merged list as it was.
     */
    private val blankStateResults: MutableLiveData<Resource<List<UniversalRvData>>> =
        MutableLiveData()
    /**
     * Holds either a single-item list with the recent-search block, or null after
     * clearRecentRearches. An empty database query leaves it unchanged.
     */
    private val recentSearches: MutableLiveData<List<UniversalRvData>?> =
        MutableLiveData()
    /**
     * Per-query suggestion state. It stays null until the first fetchAutoSuggestions, and
     * fetchBlankState uses that null to decide whether to apply blank-state filter info.
     */
    private val results: MutableLiveData<Resource<List<UniversalRvData>>> =
        MutableLiveData()
    /**
     * Filter pills built from the latest applied filter info. Each new response replaces them
     * instead of adding to them.
     */
    private val filteredItems: MutableLiveData<List<UniversalRvData>> = MutableLiveData()

    /**
     * Both sources re-merge into one list with recent searches first. For example, a recent block
     * R with snippets [A, B] yields [R, A, B].
     */
    private val mergedResults =
        MediatorLiveData<Resource<List<UniversalRvData>>>().apply {
            addSource(blankStateResults) {
                if (it?.status == Resource.Status.SUCCESS) {
                    mergeResultLists(recentSearches.value, it.data)
                }
            }
            // This fires on every recentSearches change, including null after clearing. It merges
            // with whatever blank-state data exists, even when no blank-state request has
            // succeeded yet.
            addSource(recentSearches) {
                mergeResultLists(it, blankStateResults.value?.data)
            }
        }

    /**
     * Callbacks to the hosting screen. getSearchId and isMapSearch are read each time request
     * parameters are built.
     */
    interface AutoSuggestListener {
        fun onRecentSearchRemoved(index: Int)
        fun onFilterChanged()
        fun getSearchId(): String?
        fun isMapSearch(): Boolean
    }

    /**
     * Exposes the mutable live object itself, so the observer sees loading, success and error in
     * turn for each query.
     */
    fun getResults(): MutableLiveData<Resource<List<UniversalRvData>>> {
        return results
    }

    /**
     * Returns the mediator that holds recent searches followed by blank-state snippets.
     * removeTitleSnippet also writes to it directly.
     */
    fun getMergedResults(): MediatorLiveData<Resource<List<UniversalRvData>>> {
        return mergedResults
    }

    /**
     * Returns the live filter-pill list that applyFilterInfo2 replaces whole on each response.
     */
    fun getSearchResults(): MutableLiveData<List<UniversalRvData>> {
        return filteredItems
    }

    /**
     * Updates the inherited filter state first, then rebuilds the pill list from the same object.
     * Both the blank-state and the suggestion responses go through this.
     */
    private fun applyFilterInfo2(filterInfoObj: SearchData.FilterInfo?) {
        applyFilterInfo(filterInfoObj)
        filteredItems.value = SearchResultCurator.buildFilterPills(filterInfoObj)
    }

    /**
     * Takes the map from buildResultMap, casts it to mutable and adds the search id and map flag.
     * Both values are null when there is no listener.
     */
    private fun getCommonParams(): Map<String, Any?> {
        return (buildResultMap() as MutableMap<String, Any?>).apply {
            put(SEARCH_ID_KEY, listener?.getSearchId())
            put(IS_MAP_KEY, listener?.isMapSearch())
        }
    }

    /**
     * Always posts a success, even when both inputs are null or empty, which gives an empty list.
     * Recent searches are always placed ahead of snippets.
     */
    private fun mergeResultLists(
        recentSearches: List<UniversalRvData>?,
        snippets: List<UniversalRvData>?
    ) {
        val outputList = mutableListOf<UniversalRvData>()
        if (!recentSearches.isNullOrEmpty()) {
            outputList.addAll(recentSearches)
        }
        if (!snippets.isNullOrEmpty()) {
            outputList.addAll(snippets)
        }
        mergedResults.value = Resource.success(outputList)
    }

    /**
     * Secondary click actions are dispatched first. Only then, if the primary action type is
     * "remove_snippet", is the title item published on the event bus as a RemoveSnippetEvent.
     */
    override fun onTitleAction(item: TitleRvData) {
        item.buttonData?.secondaryClickActions?.let {
            ApiActionDispatcher.dispatchApiActions(it)
        }
        if (item.buttonData?.clickAction?.actionType == "remove_snippet") {
            DefaultEventBus.getInstance().publish(
                Event(RemoveSnippetEvent, item)
            )
        }
    }

    /**
     * Recent searches are requested first, inside a coroutine, so they may reach the mediator
     * before or after the blank-state snippets. DEFAULT and PREFETCHED_API share the fetch path.
     * For DEFAULT, getApiData yields null because no provider is set.
     */
    fun loadBlankState() {
        getRecentSearches()
        when (getBlankStateType()) {
            AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS -> showPrefetchedSnippets()
            AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT, AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API -> fetchBlankState(
                getApiData("blank_state_api")
            )
            else -> {
            }
        }
    }

    /**
     * When defaultItems is null or empty, nothing is posted, so the merged list shows only recent
     * searches.
     */
    private fun showPrefetchedSnippets() {
        getPrefetchedSnippets()?.takeIf { snippets -> snippets.isNotEmpty() }?.apply {
            blankStateResults.setValue(
                Resource.success(
                    SearchResultCurator.buildSnippets(
                        this
                    )
                )
            )
        }
    }

    /**
     * Blank-state results are posted to blankStateResults. The mediator merges them with recent
     * searches only on success.
     */
    private fun fetchBlankState(apiJsonData: BaseAPIData?) {
        autoSuggestRepo.loadBlankState(getCommonParams(), object :
            ResultCallback<SearchBlankStateAPIResponse> {
            override fun onSuccess(response: SearchBlankStateAPIResponse) {
                // Blank-state filter pills are applied only while no suggestion query has started.
                // fetchAutoSuggestions sets results to loading, so pills from a query are not
                // overwritten by a late blank-state response.
                if (results.value == null) {
                    applyFilterInfo2(response.filterInfo)
                }
                blankStateResults.value =
                    Resource.success(
                        SearchResultCurator.buildSnippets(
                            response.results
                        )
                    )
            }

            // The error is stored, but the mediator skips non-success values, so the screen keeps
            // whatever merged list it already had.
            override fun onFailure(throwable: Throwable?) {
                blankStateResults.value = Resource.error()
            }
        }, apiJsonData)
    }

    /**
     * A provider's API data takes precedence over its default items. When both exist,
     * PREFETCHED_API is chosen and the snippets are not shown.
     */
    private fun getBlankStateType(): AUTO_SUGGESTION_BLANK_STATE_TYPE {
        return if (stateProvider != null) {
            when {
                hasPrefetchedApi() -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_API
                hasPrefetchedSnippets() -> AUTO_SUGGESTION_BLANK_STATE_TYPE.PREFETCHED_SNIPPETS
                else -> AUTO_SUGGESTION_BLANK_STATE_TYPE.NO_ACTION
            }
        } else {
            AUTO_SUGGESTION_BLANK_STATE_TYPE.DEFAULT
        }
    }

    /**
     * Non-null defaultItems counts as prefetched even when the list is empty.
     * showPrefetchedSnippets then posts nothing.
     */
    private fun hasPrefetchedSnippets(): Boolean {
        return getRightIconByAction(OpenSearchClickActionData::class)?.clickAction?.actionData.let {
            (it as? OpenSearchClickActionData)?.defaultItems
        } != null
    }

    /**
     * getApiData already drops entries with empty urls, so this is true exactly when a usable
     * blank_state_api entry exists.
     */
    private fun hasPrefetchedApi(): Boolean {
        return getApiData("blank_state_api")?.url?.isNotEmpty()?:false
    }

    /**
     * Looks up the right icon whose action data is OpenSearchClickActionData and takes the first
     * searchApis entry with the given apiType. The result counts only if its data is a BaseAPIData
     * with a non-empty url. Otherwise it is null, including when no provider is set.
     */
    private fun getApiData(apiType: String): BaseAPIData? {
        return getRightIconByAction(OpenSearchClickActionData::class)?.let {
            (it.clickAction?.actionData as? OpenSearchClickActionData)?.searchApis?.firstOrNull { it.apiType == apiType }?.data
        }.let {
            (it as? BaseAPIData)?.takeIf { it.url?.isNotEmpty() ?: false }
        }
    }

    /**
     * Int.MIN_VALUE from the index lookup means there is no provider or no icon list. -1 means no
     * icon matched. Both yield null.
     */
    private fun getRightIconByAction(type: KClass<*>): IconData? {
        val index = indexOfRightIconByAction(type)
        return if (index != Int.MIN_VALUE && index != -1) {
            stateProvider?.rightIcons?.getOrNull(index)
        } else {
            null
        }
    }

    /**
     * Matches by exact runtime class, so a subclass of the requested type does not match. Icons
     * without click action data never match.
     */
    private fun indexOfRightIconByAction(type: KClass<*>): Int {
        return stateProvider?.rightIcons?.indexOfFirst {
            it.clickAction?.actionData?.let {
                it::class == type
            } ?: false
        } ?: Int.MIN_VALUE
    }

    /**
     * Returns the defaultItems of the matching icon's OpenSearchClickActionData, or null when
     * there is no such icon or data.
     */
    private fun getPrefetchedSnippets(): List<SnippetResponseData>? {
        return getRightIconByAction(OpenSearchClickActionData::class)?.clickAction?.actionData.let {
            (it as? OpenSearchClickActionData)?.defaultItems
        }
    }


    /*
     * Fetches auto suggestions for the given query
     * @params query: query string to be passed as a parameter to the endpoint being hit
     */
    fun fetchAutoSuggestions(query: String) {
        // Loading is posted before the request starts. This also marks results non-null, which
        // stops later blank-state responses from changing the filter pills.
        results.value = Resource.loading()
        // The view model itself is the callback. Provider API data for autosuggestion_api may be
        // null, and then nothing extra is passed.
        autoSuggestRepo.loadSuggestions(
            query,
            getCommonParams(),
            this,
            getApiData("autosuggestion_api")
        )
    }

    /**
     * Delegates to the data source. Whether a cancelled request still calls back depends on
     * SearchDataSource.
     */
    fun cancelPendingRequests() {
        autoSuggestRepo.cancel()
    }

    /**
     * Filter info is applied before the entities are checked, so the pills update even when the
     * response posts an error.
     */
    override fun onSuccess(response: AutoSuggestAPIResponse) {
        applyFilterInfo2(response.filterInfo)
        /* Result handling of Auto suggestion API response
         * If no entities have been returned then resource error status is posted,
         * otherwise the curated items are posted to the results live data.
         */
        response.entities?.takeIf { it.isNotEmpty() }?.apply {
            results.value = Resource.success(
                curator.curateUniversalData(
                    this
                )
            )
        } ?: run {
            results.value = Resource.error()
        }
    }

    /**
     * Any failure, including a null throwable, becomes a plain error status with no data.
     */
    override fun onFailure(error: Throwable?) {
        results.value = Resource.error()
    }

    override fun onFilterItemRemoved(data: FilterObject.FilterItem) {
        // Nothing to do when a filter item is removed
    }

    /**
     * Walks the pills and compares non-empty keys case-insensitively. The pill matching the
     * applied item is marked applied and its key goes to removeFilterKey. Any other pill that was
     * applied is unmarked and its key goes to addFilterKey. For example, with pills [a applied,
     * b], applying b unmarks a and adds key "a", then marks b and removes key "b", collecting
     * indexes [0, 1].
     */
    override fun onFilterItemApplied(data: FilterObject.FilterItem) {
        val indexesToBeRemoved = mutableListOf<Int>()
        filteredItems.value?.forEachIndexed { index, universalRvData ->
            if (universalRvData is PillRenderer.PillData) {
                (universalRvData.data as? FilterObject.FilterItem)?.let { filterItem ->
                    filterItem.key?.takeIf { it.isNotEmpty() }?.let { key ->
                        if (key.equals(data.key, ignoreCase = true)) {
                            filterItem.isApplied = true
                            indexesToBeRemoved.add(index)
                            removeFilterKey(key)
                        } else if (filterItem.isApplied) {
                            filterItem.isApplied = false
                            indexesToBeRemoved.add(index)
                            addFilterKey(key)
                        }
                    }
                }
            }
        }
        // Indexes are reported in ascending order and only after the whole walk, followed by one
        // onFilterChanged call.
        indexesToBeRemoved.forEach {
            listener?.onRecentSearchRemoved(it)
        }
        listener?.onFilterChanged()

    }

    /**
     * Asks the delegate to refresh its list when this view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        snippetInteractionProvider.refreshList()
    }

    /**
     * Nothing happens when the city id is negative. The user id falls back to 0 when none is
     * stored. At most 20 rows are requested for that city and user.
     */
    fun getRecentSearches() {
        val cityId = LocationKit.getCityId()
        if (cityId < 0) return
        val uid = AppPreferences.getInt("uid", 0)
        viewModelScope.launch {
            // An empty result leaves recentSearches as it was, so a previously shown block stays.
            recentSearchesDB.recentSearchDao().getRecentSearches(cityId, uid, 20).apply recentSearchList@{
                if (isNotEmpty()) {

                    // Each database row becomes one item: its title text with its icon code as
                    // prefix icon, one tracking entry from its table name and payload, and an
                    // ActionItemData built from null and its deeplink.
                    val recommendedSearchList =
                        mutableListOf<AutoSuggestData.RecommendedSearchDataItem>().apply {
                            this@recentSearchList.forEach {
                                this@apply.add(
                                    AutoSuggestData.RecommendedSearchDataItem(
                                        AutoSuggestData.RecentSearchData(
                                            TextData(
                                                it.title,
                                                prefixIcon = IconData(it.prefixIconCode)
                                            ),
                                            trackingDataList = mutableListOf(
                                                TrackingData(
                                                    it.trackingTableName,
                                                    it.trackingPayload
                                                )
                                            )
                                        ),
                                        ActionItemData(null, it.deeplink)
                                    )
                                )
                            }
                        }
                    // All recent searches are wrapped in one RecommendedSearchViewRenderer.Data,
                    // which is the shape hasRecommendedListChanged looks for at index 0.
                    val list = mutableListOf<UniversalRvData>().apply {
                        add(
                            RecommendedSearchViewRenderer.Data(AutoSuggestData.RecommendedSearchData(recommendedSearchList))
                        )
                    }
                    // hasRecommendedListChanged returns true when the lists differ
                    // or nothing is shown yet, so recentSearches is only reassigned on a real
                    // change and the mediator does not re-merge identical data.
                    if (hasRecommendedListChanged(recommendedSearchList)) {
                        recentSearches.value = list
                    }
                }
            }
        }
    }

    /**
     * Returns true when nothing is shown yet or when the given list differs from the
     * recent searches currently shown; false when they match or the shown list has no
     * recent searches block at its top.
     */
    private fun hasRecommendedListChanged(recommendedSearchList: MutableList<AutoSuggestData.RecommendedSearchDataItem>?): Boolean {
        if (recentSearches.value != null) {
            val currentList = recentSearches.value
            // The current value is non-null here. A list that is empty or has another item first
            // is treated as unchanged.
            if (currentList.isNullOrEmpty() || currentList[0] !is RecommendedSearchViewRenderer.Data) {
                return false
            }
            val oldData = (currentList[0] as RecommendedSearchViewRenderer.Data).data?.data
            // When the sizes differ, this block is skipped and the method returns true. For
            // example, 3 shown items against 4 new ones counts as a change.
            if (oldData != null && recommendedSearchList != null && oldData.size == recommendedSearchList.size) {
                // Compares title text and actionData as strings pair by pair. The first mismatch
                // returns true, and a full match returns false.
                for (index in oldData.indices) {
                    if (!(oldData[index].recentSearchData?.title?.text.equals(
                            recommendedSearchList[index].recentSearchData?.title?.text
                        )
                                && (oldData[index].clickAction?.actionData as String).equals(recommendedSearchList[index].clickAction?.actionData as String))
                    ) {
                        return true
                    }
                }
                return false
            }
        }

        return true
    }

    /**
     * Writes the search for the given city and user on viewModelScope, then reloads recent
     * searches so that the mediator shows the new block.
     */
    internal fun addRecentSearchToDB(
        recentSearchData: AutoSuggestData.RecentSearchData,
        deeplink: String,
        cityId: Int,
        uid: Int
    ) {
        viewModelScope.launch {
            // Missing title, icon code and tracking fields are stored as empty strings. Only the
            // first tracking entry is saved; an empty tracking list counts as missing.
            val sizeDB = recentSearchesDB.recentSearchDao().insertRecentSearch(
                recentSearchData?.title?.text ?: "",
                deeplink,
                cityId,
                uid,
                recentSearchData.title?.prefixIcon?.code ?: "",
                recentSearchData.trackingDataList?.firstOrNull()?.tableName ?: "",
                recentSearchData.trackingDataList?.firstOrNull()?.commonPayload ?: ""
            )
            // The list is reloaded only when the insert returns zero or more.
            if (sizeDB >= 0) {
                getRecentSearches()
            }
        }
    }

    /**
     * After the DAO call, recentSearches becomes null. The mediator then re-merges with no recent
     * block, leaving only blank-state snippets.
     */
    fun clearRecentRearches() {
        viewModelScope.launch {
            val userId = AppPreferences.getInt("uid", 0)
            recentSearchesDB.recentSearchDao().countByUser(userId)
            recentSearches.value = null
        }
    }

    /**
     * Finds the first title item whose text equals the given title's text. It removes that title,
     * then removes whatever moved into the same index. For example, [R, T, S1, S2] with T becomes
     * [R, S2]. The list is changed in place and then reposted.
     */
    fun removeTitleSnippet(titleData: TitleRvData) {
        mergedResults.value?.data?.let { data ->
            val titleSnippetIndex = data.indexOfFirst {
                (it as? TitleRvData)?.titleData?.text?.let {
                    return@let it.equals(titleData.titleData?.text)
                }?:false
            }
            // The cast relies on the list having been built by mergeResultLists, which uses
            // mutableListOf.
            val list = data as ArrayList<UniversalRvData>
            // Removes the title and the item that follows it
            if(titleSnippetIndex != -1){
                list.removeAt(titleSnippetIndex)
            }
            if(titleSnippetIndex != -1){
                list.removeAt(titleSnippetIndex)
            }
            // This is reposted as loading with the trimmed data, not as success. A later success
            // from blankStateResults or a recentSearches change rebuilds the list from the
            // sources.
            mergedResults.value = Resource.loading(list)
        }
    }

    /**
     * Only affects later calls. loadBlankState and fetchAutoSuggestions read the provider each
     * time they run.
     */
    fun setStateProvider(stateProvider: AutoSuggestionStateProviderData?) {
        this.stateProvider = stateProvider
    }

    /**
     * This and the snippet callbacks that follow pass their arguments unchanged to
     * snippetInteractionProvider and add no state of their own.
     */
    override fun onItemClick(view: View?, data: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onItemClick(view, data)
    }

    override fun onVideoReady(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        snippetInteractionProvider.onVideoReady(data, playbackInfo)
    }

    override fun onActionClick(data: ActionItemData?) {
        snippetInteractionProvider.onActionClick(data)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onActionClicked(actionItemData)
    }

    override fun onClickAction(tabItemData: ActionItemData?, tabSnippet: ZVideoShowcaseSnippetData?) {
        snippetInteractionProvider.onClickAction(
            tabItemData,
            tabSnippet
        )
    }

    override fun onActionClick(data: ActionItemData, tabId: String, snippetId: String?) {
        snippetInteractionProvider.onActionClick(
            data,
            tabId,
            snippetId
        )
    }

    override fun onTagClick(snippetData: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagClick(
            snippetData
        )
    }

    override fun onClick(data: ImageTextSnippetDataType1?) {
        snippetInteractionProvider.onClick(data)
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

    override fun onItemClick(snippetData: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemClick(
            snippetData
        )
    }

    override fun onBannerClick(item: CarouselGalleryItem?) {
        snippetInteractionProvider.onBannerClick(
            item
        )
    }

    override fun onItemClick(data: ImageTextSnippetDataType2?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onClicked(data: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onClicked(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType23?) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onSnippetClicked(snippetDataType25: ImageTextSnippetDataType25?) {
        snippetInteractionProvider.onSnippetClicked(snippetDataType25)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType28?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onItemClick(data: ImageTextSnippetDataType29?) {
        snippetInteractionProvider.onItemClick(data)
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType3?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onType31Click(data: ImageTextSnippetDataType31?) {
        snippetInteractionProvider.onType31Click(data)
    }

    override fun onSubtractClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onSubtractClicked(data)
    }

    override fun onSnippetClick(type: ImageTextSnippetDataType39?) {
        snippetInteractionProvider.onSnippetClick(
            type
        )
    }

    override fun onSnippetClick(data: ImageTextSnippetDataType4?) {
        snippetInteractionProvider.onSnippetClick(data)
    }

    override fun onSnippetClicked(type: ImageTextSnippetDataType40?) {
        snippetInteractionProvider.onSnippetClicked(
            type
        )
    }

    override fun onSnippetClick(type: ImageTextSnippetDataType41?) {
        snippetInteractionProvider.onSnippetClick(
            type
        )
    }

    override fun onSnippetClick(type: ImageTextSnippetDataType42?) {
        snippetInteractionProvider.onSnippetClick(
            type
        )
    }

    override fun onSnippetClick(type: ImageTextSnippetDataType43?) {
        snippetInteractionProvider.onSnippetClick(
            type
        )
    }

    override fun onInteract(data: ImageTextSnippetDataType5?) {
        snippetInteractionProvider.onInteract(data)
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

    override fun onAction(snippetData: ZHorizontalListActionData?) {
        snippetInteractionProvider.onAction(
            snippetData
        )
    }

    override fun onResCardAction(data: ZResCardBaseData?, clickAction: ActionItemData?) {
        snippetInteractionProvider.onResCardAction(data, clickAction)

    }

    override fun onTextAction(text: String) {
        snippetInteractionProvider.onTextAction(
            text
        )
    }

    override fun onTabItemSelected(tabId: String, animationStatus: String?) {
        snippetInteractionProvider.onTabItemSelected(
            tabId,
            animationStatus
        )
    }

    override fun onAction(
        functionName: String?,
        trackingData: String,
        extra: String?,
        originalObject: ActionItemData?
    ) {
        snippetInteractionProvider.onAction(
            functionName,
            trackingData,
            extra,
            originalObject
        )
    }

    override fun onWatchTimeReported(trackingBeacons: List<TrackingData>?, lastTS: Long) {
        snippetInteractionProvider.onWatchTimeReported(
            trackingBeacons,
            lastTS
        )
    }

    override fun onAction(actionItemData: ActionItemData) {
        snippetInteractionProvider.onAction(actionItemData)
    }

    override fun onAction(object1: Any?) {
        snippetInteractionProvider.onAction(object1)
    }

    override fun onItemClick(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onItemClick(actionItemData)
    }

    override fun onItemTracked(data: ImageTextSnippetDataType18?) {
        snippetInteractionProvider.onItemTracked(data)
    }

    override fun onTracked(snippetDataType21: ImageTextSnippetDataType21?) {
        snippetInteractionProvider.onTracked(snippetDataType21)
    }

    override fun onDataTracked(snippetDataType22: ImageTextSnippetDataType22?) {
        snippetInteractionProvider.onDataTracked(snippetDataType22)
    }

    override fun onDismiss(type: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onDismiss(
            type
        )
    }

    override fun onTailClicked(snippetDataType38: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onTailClicked(snippetDataType38)
    }

    override fun onAddClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onAddClicked(data)
    }

    override fun onParentModelClicked(parentTitle: String?) {
    }

    override fun onDeleteClicked(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onDeleteClicked(data)
    }

    override fun onBottomContainerClick(data: ImageTextSnippetDataType38?) {
        snippetInteractionProvider.onBottomContainerClick(data)
    }

    /**
     * The delegate's answer is returned as is.
     */
    override fun isPlaybackReady(): Boolean {
        return snippetInteractionProvider.isPlaybackReady()
    }

    /**
     * Same refresh the view model triggers in onCleared.
     */
    override fun refreshList() {
        snippetInteractionProvider.refreshList()
    }

    /**
     * Holds the five constructor arguments so that ViewModelProvider can build an
     * AutoSuggestViewModel with them.
     */
    class RecommendedSearchViewModelFactory(
        private val autoSuggestRepo: SearchDataSource,
        private val curator: UniversalDataCurator<List<AutoSuggestData.TypeData>>,
        private val listener: AutoSuggestListener? = null,
        private val snippetInteractionProvider: HomeSnippetInteraction,
        private val recentSearchesDB: RecentSearchesDB
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Works for any class that AutoSuggestViewModel can be assigned to, which includes its
         * supertypes. The unchecked cast back to T depends on that check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(AutoSuggestViewModel::class.java)) {
                AutoSuggestViewModel(
                    autoSuggestRepo,
                    curator,
                    listener,
                    snippetInteractionProvider,
                    recentSearchesDB
                ) as T
            } else {
                // Any class AutoSuggestViewModel cannot be assigned to is rejected here.
                throw IllegalArgumentException("Unknown class name")
            }
        }
    }
}
