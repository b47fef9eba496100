/*
 * Adapts the shared ZListItemData for this SDK's lists and reports TYPE_ZLIST_ITEM.
 */
package com.library.tonguestun.faworderingsdk.recyclerview.zlist

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.android.nitro.tablecell.ZListItemData

/**
 * isRead defaults to true, so an item shows as unread only when created with false. payload is
 * handed back untouched to the click listener by ZListItemViewModel.
 */
class FWZListItemData(
    var isRead: Boolean = true,
    val payload: Any? = null
) : ZListItemData(), RecyclerViewItemTypes {
    var secondaryDescriptionTextType = 23

    override fun getType() = RecyclerViewItemTypes.TYPE_ZLIST_ITEM
}
