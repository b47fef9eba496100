package com.zomato.ui.android.tabs

/**
 * What a pager keeps about one of its tabs: the title shown on it.
 */
class TabInfo(val title: String)
