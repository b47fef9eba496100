/*
 * Supplies profile tab pages and titles from a TabsModel, building each page on demand through
 * TabFragmentFactory with the model's user id. Until setTabsData is called, the count is zero.
 */
package com.application.zomato.user.profile.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.application.zomato.user.profile.model.TabsModel
import com.zomato.ui.android.tabs.customtablayout.IconTabItem

class UserProfilePagerAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager), IconTabItem.IconTabProvider {

    private var tabsData: TabsModel? = null

    fun setTabsData(tabsData: TabsModel?) {
        // Does not call notifyDataSetChanged itself, so the pager keeps its old pages until that
        // is called.
        this.tabsData = tabsData
    }

    override fun getItem(position: Int): Fragment {
        // Throws IllegalArgumentException when no model or tab list is set; an out-of-range
        // position throws from the list lookup.
        return tabsData?.run {
            tabs?.get(position)?.run {
                TabFragmentFactory.createFragment(id, userId)
            }
        } ?: throw IllegalArgumentException()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabsData?.tabs?.get(position)?.title
    }

    override fun getCount(): Int {
        return tabsData?.tabs?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager rebuild every page on each data change instead
        // of keeping existing fragments.
        return POSITION_NONE
    }

    override fun getTabItem(position: Int): IconTabItem {
        // A tab without a title gets an empty label.
        val tabTitle = tabsData?.tabs?.get(position)?.title ?: ""
        return IconTabItem(position, tabTitle)
    }
}
