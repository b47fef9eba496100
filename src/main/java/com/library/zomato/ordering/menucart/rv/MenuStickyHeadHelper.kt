/*
 * Picks which attached child of the menu list counts as the sticky header position while
 * scrolling. It walks the children from start and stops just before the first one that shows
 * mostly below top.
 */
package com.library.zomato.ordering.menucart.rv

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeadHelper
import java.lang.reflect.Type

class MenuStickyHeadHelper(stickyHeadContainer: StickyHeadContainer, stickyHeadType : List<Type>)
    : StickyHeadHelper(stickyHeadContainer, stickyHeadType, false) {

    override fun findStickyPosition(layoutManager: RecyclerView.LayoutManager, start: Int, top: Int): Int {
        var stickyPosition = start
        val childCount = layoutManager.childCount
        // Indices here are child indices within the layout manager, not adapter positions. Example
        // with top 100 and a 50 px child: a bottom at 115 shows 15/50 = 0.3, so stickyPosition
        // advances to that child. A bottom at 130 shows 0.6, so the previous index is returned.
        for (i in start until childCount) {
            val stickyView = layoutManager.getChildAt(i) ?: break
            if (stickyView.bottom > top) {
                val visibleHeight = (stickyView.bottom - top).toFloat()
                val viewHeight = stickyView.height.toFloat()
                // stop at the first view below top that has no height or shows more than 40% of it
                if (viewHeight == 0f || visibleHeight / viewHeight > 0.4f) {
                    return stickyPosition
                }
            }
            stickyPosition = i
        }
        return stickyPosition
    }
}
