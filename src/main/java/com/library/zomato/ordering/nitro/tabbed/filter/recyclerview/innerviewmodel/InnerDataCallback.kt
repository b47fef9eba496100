/*
 * Receives user actions from the inner filter view models: sort and quick-filter toggles, check
 * changes, item changes and taps on the time link.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData

interface InnerDataCallback {
    fun onSortClicked(data : FilterInnerItemData)
    fun onQuickFilterClicked(data : FilterInnerItemData)
    fun onItemChecked(data : FilterInnerItemData)
    fun onItemChanged(data : FilterInnerItemData?)
    fun onTimeClicked(hour: Int, min: Int)
}
