/*
 * Maps a numeric font weight to a text appearance style resource.
 */
package payments.zomato.baseui.utils.typography

import payments.zomato.baseui.R

object IconFontUtils {
    @JvmStatic
    fun textAppearanceForWeight(weight: Int): Int {
        // Only the exact hundreds from 100 to 800 match. Any other value, such as 450 or 900,
        // falls back to the Regular style, the same one that 400 gives.
        return when (weight) {
            100 -> R.style.TextAppearance_Payments_Thin
            200 -> R.style.TextAppearance_Payments_ExtraLight
            300 -> R.style.TextAppearance_Payments_Light
            400 -> R.style.TextAppearance_Payments_Regular
            500 -> R.style.TextAppearance_Payments_Medium
            600 -> R.style.TextAppearance_Payments_SemiBold
            700 -> R.style.TextAppearance_Payments_Bold
            800 -> R.style.TextAppearance_Payments_ExtraBold
            else -> R.style.TextAppearance_Payments_Regular
        }
    }
}
