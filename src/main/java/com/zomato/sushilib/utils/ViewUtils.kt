/*
 * Converts dp to pixels by the display density; 8 dp at density 2.0 gives 16 px.
 */
package com.zomato.sushilib.utils

import android.content.Context
import android.util.TypedValue

object ViewUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
