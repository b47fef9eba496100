/*
 * Builds a grid whose span count is the least common multiple of 1 through the requested count, so
 * the total divides evenly by every number up to that count. Span sizes come from items found
 * through ItemLookup.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

open class SpanLayoutConfigGridLayoutManager
@JvmOverloads constructor(context: Context?, spanCount: Int = 4, orientation: Int = GridLayoutManager.VERTICAL, itemLookup: SpanLayoutConfigGridLayoutManager.ItemLookup? = null) : GridLayoutManager(context, lcm(spanCount), orientation, false) {
    companion object {
        private fun gcd(x: Int, y: Int): Int {
            val remainder = x % y
            return if (remainder != 0) gcd(y, remainder) else y
        }

        // Least common multiple of all numbers from 1 to count
        private fun lcmUpTo(count: Int): Int {
            // With count 4 the result goes 1, 2, 6, then 6 * 4 / gcd(6, 4) = 12, the default grid
            // width; a count of 0 or less leaves 1.
            var result = 1
            for (x in 1..count) {
                result = result * x / gcd(result, x)
            }
            return result
        }

        fun lcm(i: Int): Int {
            return lcmUpTo(i)
        }
    }

    init {
        val spanLayoutSize = lcm(spanCount)
        spanSizeLookup = SpanSizeLookupImpl(itemLookup, spanLayoutSize)
    }

    private class SpanSizeLookupImpl(private val spanLookup: ItemLookup?,
                                     private val spanCount: Int = lcmUpTo(4)) : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions that give null, items that are not a SpanLayoutProvider, and a missing lookup
         * all fill the whole row.
         */
        override fun getSpanSize(position: Int): Int {
            val data = spanLookup?.getItem(position)
            return if (data is SpanLayoutProvider) {
                data.getItemSpan(spanCount)
            } else spanCount
        }
    }

    interface ItemLookup {
        fun getItem(position: Int): Any?
    }
}
