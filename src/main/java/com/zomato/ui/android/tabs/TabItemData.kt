package com.zomato.ui.android.tabs

/**
 * One tab of a tab strip: its title, with an optional subtitle and icon.
 */
class TabItemData @JvmOverloads constructor(
    val title: String?,
    val subtitle: String? = null,
    val icon: String? = null
)
