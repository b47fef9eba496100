/*
 * Recycler item wrapping a type-2 view-pager snippet's data, usable as UniversalRvData and RvItem,
 * reporting fixed type 152.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldTabbedPlanSectionRVData(
        val data: ViewPagerSnippetType2Data
) : UniversalRvData, RvItem {
    override fun getType() = 152
}
