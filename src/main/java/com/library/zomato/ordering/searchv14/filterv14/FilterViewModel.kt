/*
 * Holds one filter key with a set of selected keys and turns them into request parameters.
 * applyFilterInfo seeds the selection from rail filters. Subclasses edit it through the protected
 * add and remove methods. buildResultMap then merges the selection with filterParams and
 * extraParams into one shared map.
 */
package com.library.zomato.ordering.searchv14.filterv14

import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.searchv14.SearchParamsHelper
import com.library.zomato.ordering.searchv14.data.SearchData
import com.zomato.commons.helpers.ListUtils

open class FilterViewModel(): ViewModel() {

    var filterInfo: SearchData.FilterInfo? = null
        private set
    var extraParams: HashMap<String, String>? = null
    var filterParams: HashMap<String, String>? = null
    val selectedKeys = mutableSetOf<String>()
    private var filterKey: String = ""

    /**
     * Reused across calls: each buildResultMap clears and refills this same instance, so a map
     * returned earlier changes too.
     */
    private val resultMap = HashMap<String, Any>()


    fun buildResultMap(): HashMap<String, Any> {
        resultMap.clear()
        // The live selectedKeys set is stored, not a copy, so later edits to the selection show up
        // in the map.
        resultMap[this.filterKey] = selectedKeys
        SearchParamsHelper.addParams(resultMap,filterParams)
        SearchParamsHelper.addParams(resultMap,extraParams)
        return resultMap
    }

    fun getStrippedFilterInfo() = SearchData.StrippedFilterInfo(filterKey, selectedKeys)
    fun applyStrippedFilterInfo(stripFilterInfo: SearchData.StrippedFilterInfo?){
        // A null info resets the key to empty and leaves the selection empty.
        filterKey = stripFilterInfo?.filterKey ?: ""
        selectedKeys.clear()
        stripFilterInfo?.filterSet?.takeIf { it.isNotEmpty() }?.let {
            selectedKeys.addAll(it)
        }
    }

    fun applyFilterInfo(filterInfo: SearchData.FilterInfo?){
        extraParams = null
        this.filterInfo = filterInfo
        // With no rail filters, the previous key and selection are kept, though extraParams has
        // still been reset.
        if(!ListUtils.isEmpty(filterInfo?.railFilters)){
            val key = filterInfo?.filterListKey ?: ""
            val appliedKeys = filterInfo?.getAppliedKeys() ?: HashSet()
            applyStrippedFilterInfo(SearchData.StrippedFilterInfo(key, appliedKeys))
        }
    }

    // Called after a key is added or removed with notifyChanged set; no-op by default.
    open fun onFilterChanged(){

    }

    protected open fun addFilterKey(key: String, notifyChanged: Boolean = false){
        selectedKeys.add(key)
        if(notifyChanged)
            onFilterChanged()
    }

    protected open fun removeFilterKey(key: String, notifyChanged: Boolean = false){
        selectedKeys.remove(key)
        if(notifyChanged)
            onFilterChanged()
    }

    protected fun removeFilterKeys(removedKeys:Set<String>){
        selectedKeys.removeAll(removedKeys)
    }

    protected fun clearFilterKeys() = selectedKeys.clear()

    protected fun addFilterKeys(appliedKeys: Set<String>) {
        selectedKeys.addAll(appliedKeys)
    }

}
