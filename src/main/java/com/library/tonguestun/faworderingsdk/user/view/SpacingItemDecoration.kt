/*
 * Supplies per-item edge spacing to the base spacing decoration, choosing a tighter value for
 * certain item types in a UniversalAdapter list.
 */
package com.library.tonguestun.faworderingsdk.user.view

import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration as BaseSpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalRvData

class SpacingItemDecoration(start: Int, end: Int? = null) :
    BaseSpacingItemDecoration(start, end) {

    /**
     * Looks up the item at the adapter position. If the adapter is not a UniversalAdapter, data is
     * null and the base spacing applies.
     */
    override fun edgeSpacingFor(parent: RecyclerView, position: Int): Int? {
        val adapter = parent.adapter
        val universalAdapter = if (adapter is UniversalAdapter) adapter else null
        val data = universalAdapter?.getItemOrNull(position)

        // Type-40 snippets and horizontal lists use the smaller spacing
        val matching = when (data) {
            is ImageTextSnippetDataType40,
            is HorizontalRvData -> data
            else -> null
        }
        // Always returns a non-null pixel offset: femto for type-40 snippets and horizontal lists,
        // and base for everything else, including a null item.
        return if (matching != null) {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }
    }
}
