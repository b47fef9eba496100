package com.library.zomato.ordering.searchv14

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Pager snap helper that can also bring a given position into place with its own smooth scroller,
 * so the item lands snapped as after a fling.
 */
class ZPagerSnapHelper : PagerSnapHelper() {

    fun snapToPosition(recyclerView: RecyclerView?, position: Int) {
        // A null recycler view or one without a layout manager does nothing.
        val layoutManager = recyclerView?.layoutManager ?: return
        // createScroller gives null for a layout manager that can't give scroll vectors; then
        // nothing scrolls.
        val scroller = createScroller(layoutManager) ?: return
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }
}
