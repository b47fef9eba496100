package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R

/**
 * Item Decorator for applying offsets to views placed in [GridLayoutManager]'s based on their span size and layout direction
 *
 * @param offset offset which will be applied to the item view
 */

class SpanOffsetDecoration(
        private val offset: Int,
        private val shouldApplyOffset: (Int) -> Boolean = { true }
) : RecyclerView.ItemDecoration() {
    // Lets callers take the page-side spacing dimension as the default offset.
    constructor(context: Context,
                offset: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                shouldApplyOffset: (Int) -> Boolean = { true })
            : this(offset, shouldApplyOffset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Do not apply the offset for the snippets which return false for the shouldApplyOffset parameter
        if (shouldApplyOffset(adapterPosition) && layoutManager is GridLayoutManager) {
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val spanIndex = params.spanIndex
        val spanSize = params.spanSize
        val spanCount = layoutManager.spanCount
        // With three spans and offset 30, span index 1 (size 1) gets left 20 and right 20, so
        // neighbouring gaps add up to one full offset. In horizontal layouts every item gets the
        // whole offset on the left and none on the right.
        outRect.left = if (layoutManager.orientation == RecyclerView.VERTICAL)
            ((1 - spanIndex / spanCount.toDouble()) * offset).toInt() else offset
        outRect.right = if (layoutManager.orientation == RecyclerView.VERTICAL)
            (((spanIndex + spanSize) / spanCount.toDouble()) * offset).toInt() else 0
    }

}
}
