/*
 * Builds the tint list for a checkable control: the given color when checked and a fixed grey in
 * every other state.
 */
package payments.zomato.baseui.utils.widgets

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import payments.zomato.baseui.R

object CheckBoxColors {
    fun createCheckedColorStateList(
        context: Context,
        @ColorInt controlColor: Int,
    ): ColorStateList {
        // The empty state set matches any state, so it must stay last; placed first, it would hide
        // the checked color.
        val colorStates =
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val stateColors =
            intArrayOf(controlColor, ContextCompat.getColor(context, R.color.payments_grey_400))
        return ColorStateList(colorStates, stateColors)
    }
}
