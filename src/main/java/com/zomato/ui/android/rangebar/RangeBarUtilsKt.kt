/*
 * Internal size helpers for the range bar that convert dp to pixels using the system display
 * density.
 */
package com.zomato.ui.android.rangebar

import android.content.res.Resources

internal val defaultPadding: Int = convertDpToPx(12)
internal val defaultHeight: Int = 35

/**
 * The integer division runs before conversion, so 33 percent of 10 gives 3.0, not 3.3.
 */
internal fun percentOf(percent: Int, total: Int): Double = (percent * total / 100).toDouble()

internal fun dpToPx(dp: Int) = convertDpToPx(dp)

private fun convertDpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
