/*
 * Feeds a color item decoration the background color of each cart row, resolved from the adapter
 * item at that position through the list's context.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull

class CartColorProvider(private val recyclerView: RecyclerView, private val fragment: CartFragment) : ColorItemDecoration.ColorProvider {
    override fun getColorAt(position: Int): Int? {
        // Items that aren't BgColorHolder, or that have no bgColor, give no color.
        val item = fragment.adapter.getItems().getOrNull(position) as? BgColorHolder ?: return null
        return item.bgColor?.let { color ->
            recyclerView.context?.getColorFromData(color)
        }
    }
}
