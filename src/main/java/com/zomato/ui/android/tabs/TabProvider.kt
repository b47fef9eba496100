package com.zomato.ui.android.tabs

/**
 * A pager adapter that describes each of its pages as a tab.
 */
interface TabProvider {
    /**
     * May return null; NitroTabLayout then sets a null title on that tab.
     */
    fun getPagerTabItem(position: Int): TabItemData?
}
