/*
 * Holds integer view-type constants for filter list items in two separate ranges: 1 to 7 for the
 * FILTER_ITEM_TYPE_ group, and 50 to 53 for the inner item types that FilterInnerItemData.getType
 * returns.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter

interface FilterData : DiffItemAdapter.DiffItem {
    companion object {
        val FILTER_ITEM_TYPE_HEADER = 1
        val FILTER_ITEM_TYPE_SORT = 2
        val FILTER_ITEM_TYPE_CUISINE = 3
        val FILTER_ITEM_TYPE_QUICK_FILTERS = 4
        val FILTER_ITEM_TYPE_CFT_FILTERS = 5
        val FILTER_ITEM_TYPE_DUMMY_SPACE_FILTERS = 6
        val FILTER_ITEM_TYPE_COLLAPSED = 7

        val CUISINE_INNER_ITEM_TYPE_SORT = 50
        val CUISINE_INNER_ITEM_TYPE_CUISINE = 51
        val CUISINE_INNER_ITEM_TYPE_CFT = 52
        val FILTER_INNER_ITEM_TYPE_QUICK_FILTERS = 53
    }
}
