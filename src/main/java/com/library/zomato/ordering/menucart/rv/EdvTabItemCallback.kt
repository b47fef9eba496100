/*
 * Decides, for list diffing, whether two tab rows are the same tab by matching a non-negative id,
 * and whether their content changed by comparing hash codes.
 */
package com.library.zomato.ordering.menucart.rv

import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.UniversalDiffCallback

class EdvTabItemCallback : UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        // An item that is not EDVTabData, or has a null id, maps to -1 and never matches: ids 4
        // and 4 match, but -1 and -1 do not.
        val oldId = (oldItem as? EDVTabData)?.id ?: -1
        val newId = (newItem as? EDVTabData)?.id ?: -1
        return oldId > -1 &&
                newId > -1 &&
                oldId == newId
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        val oldObj = oldItem as EDVTabData
        val newObj = newItem as EDVTabData
        return oldItem.hashCode() == newItem.hashCode()
    }
}
