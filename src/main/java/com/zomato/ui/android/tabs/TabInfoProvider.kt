package com.zomato.ui.android.tabs

/**
 * A pager adapter that keeps a TabInfo for each of its pages.
 */
interface TabInfoProvider {
    /**
     * Never null: every page has a TabInfo.
     */
    fun getTabInfo(position: Int): TabInfo
}
