/*
 * Paints a solid rectangle behind each visible child whose adapter position the provider maps to a
 * color, covering the child's decorated bounds including margins. A null color or null provider
 * draws nothing.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

open class ColorItemDecoration(private val colorProvider: ColorProvider?) : RecyclerView.ItemDecoration() {
    /**
     * One Paint and one Rect are shared by all children; each child overwrites the color and
     * bounds before drawing.
     */
    private val paint = Paint()
    private val bounds = Rect()
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            val color = colorProvider?.getColorAt(position)
            if (color != null) {
                paint.color = color
                parent.getDecoratedBoundsWithMargins(view, bounds)
                c.drawRect(bounds, paint)
            }
        }
    }

    interface ColorProvider {
        fun getColorAt(position: Int): Int?
    }
}
