/*
 * Sets per-item edge spacing for history lists. Items of type SimpleRestaurantCardType1 get a
 * fixed offset from the dimension resources, and every other item falls back to the parent
 * decoration's rule.
 */
package com.application.zomato.gold.newgold.history

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class HistoryItemSpacing(
    mDefaultItemSpacing: Int,
    mDefaultTopSpacing: Int? = null
) : SpacingItemDecoration(mDefaultItemSpacing, mDefaultTopSpacing) {
    // Restaurant cards get the smallest spacing, everything else the default
    override fun edgeSpacingFor(parent: RecyclerView, position: Int): Int? {
        // The elvis branch returns the parent's spacing when the adapter is not a
        // UniversalAdapter, the position has no item, or the item is not UniversalRvData.
        val universalAdapter = parent.adapter as? UniversalAdapter
        (universalAdapter?.getItemOrNull(position) as? UniversalRvData)
            ?.let { item ->
                if (item !is SimpleRestaurantCardType1) return super.edgeSpacingFor(
                    parent,
                    position
                )
                else
                    return ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            } ?: return super.edgeSpacingFor(
            parent,
            position
        )
    }
}
