package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.lib.data.action.ActionItemData

/**
 * What a tapped suggestion asks of its screen: open the deeplink, keeping the item's recent
 * search and its secondary actions.
 */
interface SearchActionListener {
    /**
     * Only deeplink is required; data and actions may be null.
     */
    fun onDeeplinkAction(deeplink: String, data: AutoSuggestData.RecentSearchData?, actions: List<ActionItemData>?)
}
