package com.library.zomato.ordering.searchv14.filterv14

import android.content.Context
import com.library.zomato.ordering.searchv14.data.SearchData

/**
 * Host of the filter dialog: supplies the dialog data, a context and
 * optional tracking data, and receives the applied filters.
 */
interface FilterHost {
    /**
     * The first set holds the keys now applied. The second holds the keys that were applied when
     * the dialog opened and have since been removed.
     */
    fun applyFilters(appliedMap: Set<String>, removedKeys: Set<String>)
    fun getHostContext(): Context
    fun dismiss()
    /**
     * Hosts with no tracking data keep this null default.
     */
    fun getTrackingData(): SearchTrackingHelperData? = null
    fun getFilterDialogObject(): SearchData.FilterDialogObject?
}
