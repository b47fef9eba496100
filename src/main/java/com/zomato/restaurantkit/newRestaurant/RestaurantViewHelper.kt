/*
 * Stateless helpers that derive card widths from the current screen width and turn icon font codes
 * into the character to display.
 */
package com.zomato.restaurantkit.newRestaurant

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.restaurantkit.R
import com.zomato.ui.android.utils.ViewUtils
import kotlin.math.roundToInt

object RestaurantViewHelper {
    /**
     * Recomputed on every read, so it follows the current screen width; for example, 1080 px gives
     * 486.
     */
    val narrowWidth : Int
        get() = (ViewUtils.getScreenWidth() * 0.45F).roundToInt()

    /**
     * Same scheme at 80 percent; for example, 1080 px gives 864.
     */
    val wideWidth : Int
        get() = (ViewUtils.getScreenWidth() * 0.8F).roundToInt()

    // Parses a hex code point into its icon font character; falls back to the calendar icon
    @JvmStatic
    fun parseIconCharacter(iconFontCode : String?) : String {
        // A null or empty code, or one starting with "&#x", skips parsing and falls through to the
        // calendar icon string.
        val code = (iconFontCode?.takeIf { it.isNotEmpty() && !it.startsWith("&#x") })?.let {
            try {
                // Reads the code as hex; for example, "e8b5" gives 59573, which becomes one
                // character.
                val codeAsInt = it.toInt(16)
                return@let codeAsInt.toChar().toString()
            } catch (e : NumberFormatException) {
                ZCrashLogger.logException(e)
            }
            // Reached only after a parse failure has been logged; the result is then "0", not the
            // calendar fallback.
            return@let "0"
        } ?: ResourceUtils.getString(R.string.iconfont_calendar)
        return code
    }
}
