/*
 * Connects filter pill taps, the filter dialog and search API responses to the inherited
 * filter-key state. A pill apply or remove is tracked first; then a non-empty key is added or
 * removed. Dialog results remove keys, then add keys, then call onFilterChanged once.
 * applyResponse copies the paging fields from a response, and only when the response carries
 * filter info does it apply that info and call the onFiltersUpdated hook. clearSearchState resets
 * postBackParams and hasMore only, and leaves searchId and previousSearchParams unchanged.
 */
package com.library.zomato.ordering.searchv14.filterv14.base

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchData
import com.library.zomato.ordering.searchv14.filterv14.openFilterDialog
import com.library.zomato.ordering.searchv14.filterv14.FilterHost
import com.library.zomato.ordering.searchv14.filterv14.FilterViewModel
import com.library.zomato.ordering.searchv14.filterv14.SearchTrackingHelperData
import com.library.zomato.ordering.searchv14.filterv14.data.FilterObject.FilterItem
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.library.zomato.ordering.searchv14.viewholder.FilterPillViewHolder

abstract class BaseFilterV14Handler :
    FilterViewModel(), FilterPillViewHolder.PillListener, FilterHost {

    var postBackParams: String? = null
        protected set(value) {
            field = value
        }
    var previousSearchParams: String? = null
        private set(value) {
            field = value
        }
    var hasMore: Boolean = false
        set(value) {
            field = value
        }
    var searchId: String? = null
        private set(value) {
            field = value
        }

    /**
     * Uses FilterHost's implementation rather than any other supertype's.
     */
    override fun getTrackingData(): SearchTrackingHelperData? =
        super<FilterHost>.getTrackingData()

    override fun onFilterItemApplied(data: FilterItem) {
        // Tracking runs before addFilterKey, so the selectedKeys sent in the event are read before
        // this tap changes them.
        trackFilterItem(data)

        // A null or empty key is still tracked but changes no filter state.
        data.key?.let {
            if (it.isNotEmpty()) {
                addFilterKey(it, true)
            }
        }
    }

    override fun onFilterItemRemoved(data: FilterItem) {
        trackFilterItem(data)

        data.key?.let {
            if (it.isNotEmpty()) {
                removeFilterKey(it, true)
            }
        }
    }

    private fun trackFilterItem(item: FilterItem) {
        // Tab and screen values are null when there is no tracking data, and the final argument is
        // always an empty string.
        FilterV14Tracker.trackFilterRailSelected(
            getTrackingData()?.tabSubTabID,
            getTrackingData()?.screenName,
            item.originalSuggestedPosition.toString(),
            item.key,
            item.textData?.text,
            selectedKeys.joinToString(","),
            ""
        )
    }

    override fun onParentModelClicked(modelId: String?) {
        openFilterDialog(modelId)
    }

    override fun getFilterDialogObject(): SearchData.FilterDialogObject? {
        return filterInfo?.filterDialogObject
    }

    override fun applyFilters(appliedKeys: Set<String>, removedKeys: Set<String>) {
        // Removal runs before addition, so a key that appears in both sets is re-added.
        removeFilterKeys(removedKeys)
        addFilterKeys(appliedKeys)
        onFilterChanged()
    }

    fun clearSearchState() {
        postBackParams = null
        hasMore = false
    }

    /**
     * A null response clears searchId and both params fields and sets hasMore to false. The
     * existing filters stay as they are.
     */
    fun applyResponse(response: SearchAPIResponse?) {
        searchId = response?.searchID
        postBackParams = response?.postBackParams
        previousSearchParams = response?.previousSearchParams
        // Comparing with true turns a missing hasMore into false.
        hasMore = response?.hasMore == true
        response?.filterInfo?.let {
            applyFilterInfo(it)
            onFiltersUpdated()
        }
    }

    /**
     * Called once a response's filter info has replaced the rails; no-op by default.
     */
    open fun onFiltersUpdated() {
    }
}
