/*
 * Supplies per-position background colours to a ColorItemDecoration by reading the menu fragment's
 * adapter item at that position and converting its bgColor when the item is a BgColorHolder.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.utils.getColorFromData

class BackgroundColorProvider(private val view: ZTouchInterceptRecyclerView, private val fragment: MenuFragment) : ColorItemDecoration.ColorProvider {
    override fun getColorAt(position: Int): Int? {
        // Null when the view has no context, the position is out of range, or the item has no
        // colour.
        return view.context?.run {
            fragment.adapter.getItems().getOrNull(
                position
            )?.let {
                (it as? BgColorHolder)?.bgColor?.let { color -> getColorFromData(color) }
            }
        }
    }
}
