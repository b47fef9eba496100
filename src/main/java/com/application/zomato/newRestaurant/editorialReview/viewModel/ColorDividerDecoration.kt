/*
 * Adds coloured bands on top of the spacing from GridSpacingDecoration. colorMap maps ranges of
 * adapter positions to colours, getItemOffsets gives the last item of each range a bottom gap of
 * dividerHeight, and onDraw fills each item's whole decorated area, gap included, with its range's
 * colour.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerView.GridSpacingDecoration

// Fills items whose position lies in a range with that range's colour and leaves a bottom gap after each range's last item.
open class ColorDividerDecoration(protected val dividerHeight: Int, itemSpacing: Int) :
    GridSpacingDecoration(dividerHeight, itemSpacing) {

    /**
     * Shared by every child in onDraw; its colour is set again before each fill.
     */
    private val dividerPaint = Paint()
    private val bounds = Rect()
    /**
     * A HashMap, so when ranges overlap, which range wins is not fixed. Example: 0..4 to red and
     * 5..9 to blue gives items 4 and 9 a bottom gap.
     */
    var colorMap = hashMapOf<IntRange, Int>()

    /**
     * Replaces the bottom offset that super set rather than adding to it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childPosition = parent.getChildAdapterPosition(view)
        for (page in colorMap.keys){
            if (page.last == childPosition) {
                outRect.bottom = dividerHeight
                break
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        (0 until parent.childCount ).forEach {
            val child = parent.getChildAt(it)
            // Removed children report NO_POSITION (-1), which no range starting at 0 or above
            // contains, so they stay unpainted.
            val position = parent.getChildAdapterPosition(child)
            for(page in colorMap.entries) {
                if (page.key.contains(position)) {
                    dividerPaint.color = page.value
                    // The bounds include margins and decoration offsets, so the bottom gap of a
                    // range's last item gets the same colour.
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    c.drawRect(bounds, dividerPaint)
                    break
                }
            }
        }
    }
}
