package com.application.zomato.gold.newgold.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.j
import androidx.fragment.app.n

class GoldHistoryPagerAdapter(fm: j, private val genericTabsResponse: GoldHistoryHeader) :
    n(fm) {
    override fun a(position: Int): Fragment {
        // Position indexes the tabs list directly, so a position outside the tab count throws.
        val data = genericTabsResponse.tabs[position].apiParams
        return GoldHistoryFragment.buildEmptyState(data)
    }

    override fun b() = genericTabsResponse.tabs.size

    override fun c(position: Int): CharSequence? = genericTabsResponse.tabs[position].title
}
