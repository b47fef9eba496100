/*
 * Computes per-item offsets for a RecyclerView from position-based callbacks and returns them as a
 * SpacingConfiguration. Only a GridLayoutManager yields values; with any other layout manager all
 * four sides stay at Int.MIN_VALUE.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration.SpacingProvider

open class SpacingCalculator(
    private val betweenSpacing: (position: Int) -> Int,
    private val shouldApplyOffset: (position: Int) -> Boolean = alwaysTrue,
    private val shouldApplyTopSpacing: ((position: Int) -> Boolean)? = null,
    private val shouldApplyBottomSpacing: ((position: Int) -> Boolean)? = null,
    private val bottomSpacing: ((position: Int) -> Int)? = null) : SpacingProvider {
    companion object {
        private val alwaysTrue: (position: Int) -> Boolean = { true }
    }

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        var left = Int.MIN_VALUE
        var right = Int.MIN_VALUE
        var top = Int.MIN_VALUE
        var bottom = Int.MIN_VALUE

        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {

            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex

            val span = layoutParams.spanSize

            val spanCount = layoutManager.spanCount

            if (shouldApplyOffset(position)) {
                // In a vertical grid of 4 spans with spacing 16, an item at span index 1 with span
                // size 1 gets left (1 - 1/4) * 16 = 12 and right 2/4 * 16 = 8. Horizontal grids
                // use the full spacing on the left and none on the right.
                left = if (layoutManager.orientation == GridLayoutManager.VERTICAL) ((1 - spanIndex.toDouble() / spanCount) * betweenSpacing(position)).toInt() else betweenSpacing(position)
                right = if (layoutManager.orientation == GridLayoutManager.VERTICAL) ((spanIndex + span).toDouble() / spanCount * betweenSpacing(position)).toInt() else 0
            }

            // Top spacing applies only in vertical grids, and only when the top callback exists
            // and returns true.
            if (layoutManager.orientation == GridLayoutManager.VERTICAL && shouldApplyTopSpacing?.invoke(position) == true) {
                top = betweenSpacing(position)
            }

            // A missing bottom callback counts as yes. The bottom value comes from bottomSpacing
            // when it is given, else from betweenSpacing.
            if (shouldApplyBottomSpacing?.invoke(position) == null || shouldApplyBottomSpacing.invoke(position)) {
                bottom = bottomSpacing?.invoke(position) ?: betweenSpacing(position)
            }
        }
        return object : SpacingConfiguration {
            override val leftSpacing: Int
                get() = left

            override val rightSpacing: Int
                get() = right

            override val topSpacing: Int
                get() = top

            override val bottomSpacing: Int
                get() = bottom
        }
    }
}
