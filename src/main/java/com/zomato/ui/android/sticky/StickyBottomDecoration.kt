package com.zomato.ui.android.sticky

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * The bottom twin of [StickyHeadDecoration]: while the row of view type footerViewType lies below
 * the list's bottom edge, a copy of it is kept in a [StickyHeadContainer] at the bottom. Once the
 * row itself comes into view the container resets, and with toggleVisibilityWhenFooterOnscreen it
 * hides.
 */
open class StickyBottomDecoration(
    private val container: StickyHeadContainer?,
    private val footerViewType: Int,
    private val toggleVisibilityWhenFooterOnscreen: Boolean
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val container = container ?: return
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager ?: return
        var lastVisible = RecyclerView.NO_POSITION
        // Finds the largest adapter position among the laid-out rows while checking whether the
        // row is fully in view.
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // The row counts as on screen only once its bottom is at or above the list's bottom
            // edge. A row cut off by the edge still sticks.
            if (adapter.getItemViewType(position) == footerViewType && child.bottom <= parent.height) {
                // The row itself is on screen.
                container.reset()
                if (toggleVisibilityWhenFooterOnscreen) container.setContainerVisible(false)
                return
            }
            if (position > lastVisible) lastVisible = position
        }
        if (lastVisible == RecyclerView.NO_POSITION) return
        // The search starts at the last visible position itself, so a footer row that is only
        // partly shown is still kept in the container.
        for (position in lastVisible until adapter.itemCount) {
            if (adapter.getItemViewType(position) == footerViewType) {
                container.setContainerVisible(true)
                // The bottom copy is never pushed, so its offset is always 0.
                container.onDataChange(position, 0)
                return
            }
        }
        // No such row below the screen.
        container.reset()
        if (toggleVisibilityWhenFooterOnscreen) container.setContainerVisible(false)
    }
}
