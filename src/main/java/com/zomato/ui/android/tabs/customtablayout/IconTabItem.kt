package com.zomato.ui.android.tabs.customtablayout

/**
 * tabId is stored but never exposed through these getters.
 */
class IconTabItem(private val tabId: Int, private val title: String, private val subtitle: String? = null) {

    fun getTitle(): String {
        return title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    /**
     * Interface to provide the tab details for each page of the viewPager
     */
    interface IconTabProvider {
        /**
         * Get data for tabItem present at position
         */
        fun getTabItem(position: Int): IconTabItem?
    }

}
