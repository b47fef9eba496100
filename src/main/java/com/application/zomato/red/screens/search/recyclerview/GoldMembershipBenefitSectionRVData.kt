/*
 * Recycler item wrapping a type-1 view-pager snippet's data, usable as both UniversalRvData and
 * RvItem, reporting fixed type 151.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class GoldMembershipBenefitSectionRVData(
        val data: ViewPagerSnippetType1Data
) : UniversalRvData, RvItem {
    override fun getType() = 151
}
