/*
 * Defines the row view type codes the adapter switches on when creating holders. Each row class
 * returns one of them from getType, and LocationDiffCallback treats rows with equal codes as the
 * same item. Outside the companion the codes can be read but not set.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.android.mvvm.adapter.RvItem

interface LocationSearchRvData : RvItem {

    companion object {
        val SECTION_HEADER = 0
        var LOCATION_ITEM = 1
            private set
        var CURRENT_LOCATION = 2
            private set
        var NO_RESULT_MSG = 3
            private set
        var ADD_ADDRESS = 4
            private set
        var LOADER = 5
            private set
    }
}
