/*
 * Gives the schedule pager one ZomalandScheduleFragment per tab, each built from that tab's
 * sections. The page title is the tab's title text, or null when the title is absent.
 */
package com.application.zomato.zomaland.v2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.application.zomato.zomaland.v2.data.ZLScheduleTabData
import com.application.zomato.zomaland.v2.data.ZomalandStarter

class TabPagerAdapter(fm: FragmentManager, private val tabs: List<ZLScheduleTabData>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return ZomalandScheduleFragment.newInstance(ZomalandStarter(tabs[position].sections))
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title?.text;
    }
}
