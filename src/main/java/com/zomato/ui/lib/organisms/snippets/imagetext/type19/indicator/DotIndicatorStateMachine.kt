/*
 * Tracks the active dot of a paging indicator and a size marker for every dot, and reports the
 * scroll offset the row needs once it grows wider than maxWidth. moveForward and moveBackward step
 * the active index by one; with more than five dots they also shrink and hide dots far from it.
 * Renderers read states and turn each marker into a size through getDotSize.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

class DotIndicatorStateMachine(
    count: Int,
    private val dotWidth: Int,
    private val dotSpacing: Int,
    private val maxWidth: Int,
    private val dotSizes: Map<Byte, Int>,
    private val listener: OverflowListener? = null
) {
    /**
     * One marker per dot; with eight dots it starts as ACTIVE, three NORMAL, STARTING_SMALL,
     * SMALL, then two INVISIBLE.
     */
    val states = ByteArray(count).apply {
        if (count > 0) this[0] = DOT_ACTIVE
        if (count <= 5) {
            for (i in 1 until count) this[i] = DOT_NORMAL
        } else {
            for (i in 1..3) this[i] = DOT_NORMAL
            this[4] = DOT_STARTING_SMALL
            if (count > 5) this[5] = DOT_SMALL
            for (i in 6 until count) this[i] = DOT_INVISIBLE
        }
    }

    /**
     * Last offset sent to the listener; moving backward only reports offsets smaller than this.
     */
    private var overflowSize = 0

    var currentIndex = 0
        private set

    fun getDotSize(stateMarker: Byte) = dotSizes[stateMarker] ?: 0

    fun moveForward() {
        if (currentIndex >= states.size - 1) return
        currentIndex++
        if (states.size <= 5) updateShortForward() else updateLongForward()
    }

    private fun updateShortForward() {
        states[currentIndex] = DOT_ACTIVE
        states[currentIndex - 1] = DOT_NORMAL
    }

    private fun updateLongForward() {
        states[currentIndex] = DOT_ACTIVE
        states[currentIndex - 1] = DOT_NORMAL
        var hasOverflowed = false
        // The dot just left is always NORMAL here, so this fires once four normal dots trail the
        // active one: the oldest becomes STARTING_SMALL, the one before it SMALL, and earlier dots
        // go INVISIBLE until one already is.
        if (currentIndex > 3 && states[currentIndex - 1] == DOT_NORMAL && states[currentIndex - 2] == DOT_NORMAL && states[currentIndex - 3] == DOT_NORMAL && states[currentIndex - 4] == DOT_NORMAL) {
            states[currentIndex - 4] = DOT_STARTING_SMALL
            if (currentIndex - 5 >= 0) {
                states[currentIndex - 5] = DOT_SMALL
                val indicesToInvisible = mutableListOf<Int>()
                for (i in currentIndex - 6 downTo 0) {
                    if (states[i] == DOT_INVISIBLE) break
                    indicesToInvisible.add(i)
                }

                indicesToInvisible.forEach { idx ->
                    states[idx] = DOT_INVISIBLE
                }
            }
            hasOverflowed = true
        }
        // Markers are ordered by size, so only INVISIBLE, TINY or SMALL dots are raised to hint at
        // what follows; with eight dots, reaching index 4 turns dot 5 from SMALL to ENDING_SMALL
        // and dot 6 from INVISIBLE to TINY.
        if (currentIndex + 1 < states.size && states[currentIndex + 1] < DOT_ENDING_SMALL) {
            states[currentIndex + 1] = DOT_ENDING_SMALL
            if (currentIndex + 2 < states.size && states[currentIndex + 2] < DOT_TINY) {
                states[currentIndex + 2] = DOT_TINY
            }
            hasOverflowed = true
        }

        if (hasOverflowed) {
            // Right edge of the active dot minus maxWidth; for example index 4, width 8, spacing 4
            // and maxWidth 40 give 48 + 8 - 40 = 16.
            val overflow =
                (currentIndex * (dotWidth + dotSpacing)) + dotWidth - maxWidth
            if (overflow > 0) {
                overflowSize = overflow
                listener?.onOverflow(overflow)
            }
        }
    }

    fun moveBackward() {
        if (currentIndex == 0) return
        currentIndex--
        if (states.size <= 5) updateShortBackward() else updateLongBackward()
    }

    private fun updateShortBackward() {
        states[currentIndex] = DOT_ACTIVE
        states[currentIndex + 1] = DOT_NORMAL
    }

    private fun updateLongBackward() {
        states[currentIndex] = DOT_ACTIVE
        states[currentIndex + 1] = DOT_NORMAL
        var hasOverflowed = false
        // Mirror of the forward case: once four normal dots lie ahead, the farther ones shrink and
        // later dots are hidden.
        if (currentIndex < states.size - 4 && states[currentIndex + 1] == DOT_NORMAL && states[currentIndex + 2] == DOT_NORMAL && states[currentIndex + 3] == DOT_NORMAL && states[currentIndex + 4] == DOT_NORMAL) {
            states[currentIndex + 4] = DOT_STARTING_SMALL
            if (currentIndex + 5 < states.size) {
                states[currentIndex + 5] = DOT_SMALL
                val indicesToInvisible = mutableListOf<Int>()
                for (i in currentIndex + 6 until states.size) {
                    if (states[i] == DOT_INVISIBLE) break
                    indicesToInvisible.add(i)
                }

                indicesToInvisible.forEach { idx ->
                    states[idx] = DOT_INVISIBLE
                }
            }
            hasOverflowed = true
        }
        if (currentIndex - 1 >= 0 && states[currentIndex - 1] < DOT_ENDING_SMALL) {
            states[currentIndex - 1] = DOT_ENDING_SMALL
            if (currentIndex - 2 >= 0 && states[currentIndex - 2] < DOT_TINY) {
                states[currentIndex - 2] = DOT_TINY
            }
            hasOverflowed = true
        }

        // Scrolls back only when the active dot's left edge falls below the stored offset; from 16
        // at index 1 with width 8 and spacing 4, it reports 12.
        if (hasOverflowed && currentIndex * (dotWidth + dotSpacing) < overflowSize) {
            overflowSize = currentIndex * (dotWidth + dotSpacing)
            listener?.onOverflow(overflowSize)
        }
    }

    interface OverflowListener {
        fun onOverflow(overflow: Int)
    }

    // State markers stored per dot; each one is looked up in dotSizes.
    companion object {
        /**
         * Values are ordered by display size from INVISIBLE up to ACTIVE; the < comparisons in the
         * long update methods depend on that order.
         */
        private const val DOT_INVISIBLE = 0.toByte()
        private const val DOT_NORMAL = 5.toByte()

        private const val DOT_ACTIVE = 6.toByte()

        private const val DOT_ENDING_SMALL = 3.toByte()

        private const val DOT_STARTING_SMALL = 4.toByte()

        private const val DOT_SMALL = 2.toByte()

        private const val DOT_TINY = 1.toByte()
    }
}
