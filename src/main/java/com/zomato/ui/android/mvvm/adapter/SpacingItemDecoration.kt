/*
 * Spaces RecyclerView items laid out by a LinearLayoutManager or any of its subclasses, splitting
 * each gap so that neighbouring items contribute half each. Horizontal lists pad left and right.
 * Vertical lists pad top and bottom, and may also set equal left and right insets taken from
 * edgeSpacingFor, which subclasses can override per position.
 */
package com.zomato.ui.android.mvvm.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class SpacingItemDecoration
constructor(
    private val spacing: Int,
    private val edgeSpacing: Int? = null
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any other layout manager leaves the offsets as the base class set them.
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        val position = parent.getChildAdapterPosition(view)
        if (layoutManager != null) {
            when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    // With spacing 16, the first item gets 16 before it and 8 after, and a middle
                    // item gets 8 on each side, so every gap between two items totals 16.
                    if (position == 0) {
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    } else {
                        if (parent.adapter != null && position == parent.adapter!!.itemCount) {
                            outRect.left = spacing / 2
                            outRect.right = spacing
                        } else {
                            outRect.left = spacing / 2
                            outRect.right = spacing / 2
                        }
                    }
                }
                LinearLayoutManager.VERTICAL -> {
                    if (position == 0) {
                        outRect.top = spacing
                        outRect.bottom = spacing / 2
                    } else if (parent.adapter != null && position == parent.adapter!!.itemCount) {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing
                    } else {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing / 2
                    }

                    // Int.MIN_VALUE means no edge spacing is applied
                    val caculatedEdgeSpacing: Int? = edgeSpacingFor(parent, position)
                    if (caculatedEdgeSpacing != null && caculatedEdgeSpacing != Int.MIN_VALUE) {
                        outRect.right = caculatedEdgeSpacing
                        outRect.left = caculatedEdgeSpacing
                    }
                }
            }
        }
    }

    // By default this ignores parent and position and returns the constructor value, or null when
    // none was given.
    open fun edgeSpacingFor(parent: RecyclerView, position: Int): Int? {
        return edgeSpacing ?: return null
    }
}
