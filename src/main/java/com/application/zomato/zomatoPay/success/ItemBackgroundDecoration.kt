/*
 * Colors RecyclerView rows by setting each child view's background to the color the provider
 * returns for that child's adapter position, instead of drawing onto the canvas.
 */
package com.application.zomato.zomatoPay.success

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration

class ItemBackgroundDecoration(private val colorProvider: ColorItemDecoration.ColorProvider?) :
    ColorItemDecoration(colorProvider) {
    /**
     * Runs on each draw pass, so colors follow rebinding; rows with no provider color keep their
     * background.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        (0..parent.childCount).forEach { childIndex ->
            parent.getChildAt(childIndex)?.let { childView ->
                colorProvider?.getColorAt(parent.getChildAdapterPosition(childView))?.let { color ->
                    childView.setBackgroundColor(color)
                }
            }
        }
    }
}
