/*
 * Pages the deal tabs: each position pairs a title with its DealsTabData and builds a new
 * DealsPageTabFragment with the shared listener.
 */
package com.application.zomato.deals.dealsListing.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DealsTabPagerAdapter(
    private val titles: List<String>,
    val listOfTabData: List<DealsTabData>,
    private val listener: DealsPageTabFragment.DealsTabListener? = null,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * The count comes from titles alone, so listOfTabData needs at least as many entries, or
     * createFragment throws for the missing position.
     */
    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    fun createFragment(position: Int): DealsPageTabFragment {
        return DealsPageTabFragment.create(listOfTabData[position], listener)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
