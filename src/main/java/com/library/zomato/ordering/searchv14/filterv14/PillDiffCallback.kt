/*
 * Lets the list differ match filter pills by ID, ignoring case, and compare their contents by the
 * hash of their data.
 */
package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.renderers.PillRenderer
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.UniversalDiffCallback

class PillDiffCallback: UniversalDiffCallback<UniversalRvData>() {
    override fun isSameItem(
        oldItem: UniversalRvData,
        newItem: UniversalRvData
    ): Boolean {
        // Both items must be pill data, or the cast throws.
        oldItem as PillRenderer.PillData
        newItem as PillRenderer.PillData
        val id1 = oldItem.data.getID()
        val id2 = newItem.data.getID()
        // An empty ID on either side means the items never count as the same.
        if (id1.isNotEmpty() && id2.isNotEmpty()) {
            return id2.equals(id1, true)
        }
        return false
    }

    override fun isSameContent(
        oldItem: UniversalRvData,
        newItem: UniversalRvData
    ): Boolean {
        oldItem as PillRenderer.PillData
        newItem as PillRenderer.PillData
        return oldItem.data.hashCode() == newItem.data.hashCode()
    }
}
