/*
 * Keeps a compound button's button tint in step with one control color. The color starts as the
 * theme's activated control color. applyAttributes can override it from a styled attribute, and
 * setControlColor can change it later. Each change rebuilds the checked/unchecked tint through
 * CheckBoxColors.
 */
package payments.zomato.baseui.utils.widgets

import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.annotation.ColorInt
import payments.zomato.baseui.R
import payments.zomato.baseui.utils.theme.ThemeUtils

class CompoundButtonTintHelper(private val compoundButton: CompoundButton) {

    @ColorInt
    private var controlColor = ThemeUtils.colorFromAttr(
        compoundButton.context,
        android.R.attr.colorControlActivated
    )

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val context = compoundButton.context
        if (context != null) {
            val theme = context.theme
            if (theme != null) {
                val ta = theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.PaymentsCompoundButton,
                    0,
                    0
                )
                if (ta != null) {
                    // The current color is the default here, so applyTint runs even when the
                    // attribute is absent and then keeps the theme color.
                    controlColor = ta.getColor(
                        R.styleable.PaymentsCompoundButton_controlColor,
                        controlColor
                    )
                    applyTint()
                    ta.recycle()
                }
            }
        }
    }

    fun setControlColor(@ColorInt color: Int) {
        // Skips rebuilding the tint list when the color has not changed.
        if (controlColor == color) return
        controlColor = color
        applyTint()
    }

    private fun applyTint() {
        compoundButton.buttonTintList = CheckBoxColors.createCheckedColorStateList(
            compoundButton.context,
            controlColor
        )
    }
}
