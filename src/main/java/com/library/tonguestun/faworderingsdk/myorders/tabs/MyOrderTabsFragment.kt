/*
 * Shows order history in a view pager with one MyOrderFragment page per entry of tabs. The tab
 * strip is linked to the pager so the two stay in step.
 */
package com.library.tonguestun.faworderingsdk.myorders.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.TabsBaseBinding
import com.library.tonguestun.faworderingsdk.myorders.MyOrderFragment
import com.library.tonguestun.faworderingsdk.myorders.MyOrderType
import com.zomato.commons.helpers.ResourceUtils

/**
 * Order history as two tabs: the orders still running, then all orders. Each tab is a
 * MyOrderFragment for its order type.
 */
class MyOrderTabsFragment : Fragment() {

    /**
     * List order sets the page order, and each pair's string resource is that page's tab title.
     */
    private val tabs = listOf(
        MyOrderType.ACTIVE_ORDERS to R.string.fw_active_orders,
        MyOrderType.ALL_ORDERS to R.string.fw_all_orders
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TabsBaseBinding = DataBindingUtil.inflate(inflater, R.layout.my_order_tabs_fragment, container, false)
        // The child fragment manager owns the pages because they live inside this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size

            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // so a page is not rebuilt on every swipe.
            override fun getItem(position: Int): Fragment = MyOrderFragment.newInstance(tabs[position].first)

            override fun getPageTitle(position: Int): CharSequence = ResourceUtils.getString(tabs[position].second)
        }
        // Comes after the adapter is set, since the tab layout builds its tabs from the adapter's
        // titles.
        binding.tabsLayout.setupWithViewPager(binding.viewPager)
        return binding.root
    }
}
