/*
 * Adds left spacing to adapter position 0, but only while this is the first decoration on the
 * RecyclerView. Added in any later position, it leaves every offset as the default.
 */
package com.zomato.ui.lib.utils.rv.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FirstItemLeftDecoration(
        private var spacing: Int
) : RecyclerView.ItemDecoration() {

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val index = parent.getChildAdapterPosition(view)
        val first = parent.getItemDecorationAt(0)
        if (first == this && index == 0) {
            outRect.left = spacing
        }
    }
}
