/*
 * Tells the shared diff utility how to match fab menu rows: rows are the same item when their
 * menuId matches, and unchanged when both highlight state and subTitle match. Any row that is not
 * a FabListData never matches.
 */
package com.zomato.ui.android.fab

import com.zomato.ui.android.fab.MenuFab.FabListData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.UniversalDiffCallback

class FabDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return oldItem is FabListData && newItem is FabListData
                && oldItem.menuId == newItem.menuId
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return oldItem is FabListData && newItem is FabListData
                && oldItem.isHighlighted == newItem.isHighlighted
                && oldItem.subTitle == newItem.subTitle
    }
}
