/*
 * Supplies one history page per tab in the tabs response. Each page's fragment is built from that
 * tab's apiParams, and the tab title is the page label, so the tab count sets the page count.
 */
package com.application.zomato.gold.newgold.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class GoldHistoryPagerAdapter(fm: FragmentManager, private val genericTabsResponse: GoldHistoryHeader) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        val data = genericTabsResponse.tabs[position].apiParams
        return GoldHistoryFragment.newInstance(data)
    }

    override fun getCount() = genericTabsResponse.tabs.size

    override fun getPageTitle(position: Int): CharSequence? = genericTabsResponse.tabs[position].title
}
