/*
 * Holds extension functions that style a PaymentsButton from its buttonType and buttonColor:
 * stroke width, text and icon color, stroke color, ripple and background tint. Each function reads
 * the button's current fields at call time, so it has to run after those fields are set and again
 * after they change. FILL_TYPE gets a solid background in buttonColor with white text by default.
 * Other types get a transparent background with text in buttonColor. Private builders make the
 * state lists, either with a disabled fallback color or with graded ripple alphas.
 */
package payments.zomato.baseui.utils.widgets

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import payments.zomato.baseui.R
import payments.zomato.baseui.atoms.buttons.PaymentsButton
import payments.zomato.baseui.atoms.buttons.PaymentsButtonType
import payments.zomato.baseui.utils.widgets.TextViewDrawableHelper.setCompoundDrawableTintListCompat

// Button types: 0 is primary (filled), 1 is outline, 2 is text.
object PaymentsButtonStyler {
    @JvmStatic
    fun PaymentsButton.applyStrokeWidth() {
        // NO_OUTLINE_TYPE always ends with 0. Any other type keeps an existing non-zero width.
        // STROKE_TYPE with width 0 takes the dimension resource, and the rest stay 0.
        strokeWidth =
            when (buttonType) {
                PaymentsButtonType.NO_OUTLINE_TYPE -> 0
                else -> {
                    when {
                        strokeWidth != 0 -> {
                            strokeWidth
                        }
                        buttonType == PaymentsButtonType.STROKE_TYPE -> {
                            resources.getDimensionPixelSize(
                                R.dimen.payments_outline_button_stroke_width,
                            )
                        }
                        else -> 0
                    }
                }
            }
    }

    @JvmStatic
    fun PaymentsButton.applyIconAndTextColor(color: Int? = null) {
        // A passed color overrides the default, which is white for FILL_TYPE and buttonColor for
        // all other types. Text and compound drawables share one state list, so the icons match
        // the text.
        val colorState: ColorStateList =
            if (buttonType == PaymentsButtonType.FILL_TYPE) {
                createTextColorStateList(
                    context,
                    color ?: Color.WHITE,
                )
            } else {
                createTextColorStateList(
                    context,
                    color ?: buttonColor,
                )
            }
        setTextColor(colorState)
        setCompoundDrawableTintListCompat(colorState)
    }

    @JvmStatic
    fun PaymentsButton.applyStrokeColor(color: Int) {
        // The text-state builder makes the stroke switch to the disabled text color when the
        // button is disabled.
        strokeColor = createTextColorStateList(context, color)
    }

    @JvmStatic
    fun PaymentsButton.applyRippleColor() {
        rippleColor =
            when (buttonType) {
                PaymentsButtonType.FILL_TYPE -> {
                    // The ripple is white on filled buttons, except on a white fill, where grey is
                    // used so the ripple contrasts with the fill.
                    createRippleColorStateList(
                        if (buttonColor == Color.WHITE) {
                            ContextCompat.getColor(context, R.color.payments_grey_500)
                        } else {
                            Color.WHITE
                        },
                    )
                }
                // Types other than FILL_TYPE and STROKE_TYPE get no ripple.
                PaymentsButtonType.STROKE_TYPE -> createRippleColorStateList(buttonColor)
                else -> null
            }
        // On API 23 and above, only NO_OUTLINE_TYPE gets the click animator. Other types have any
        // animator removed by setting it to null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stateListAnimator =
                if (buttonType == PaymentsButtonType.NO_OUTLINE_TYPE) {
                    AnimatorInflater.loadStateListAnimator(
                        context,
                        R.anim.payments_text_button_click_animator,
                    )
                } else {
                    null
                }
        }
    }

    @JvmStatic
    fun PaymentsButton.applyBackgroundTintList() {
        backgroundTintList =
            if (buttonType == PaymentsButtonType.FILL_TYPE) {
                createBackgroundColorStateList(
                    context,
                    buttonColor,
                )
            } else {
                // Alpha 0 makes the tint fully transparent, so no background color shows for
                // non-fill types.
                ColorStateList.valueOf(Color.argb(0, 255, 255, 255))
            }
    }

    @JvmStatic
    private fun createTextColorStateList(
        context: Context,
        color: Int,
    ): ColorStateList {
        // ColorStateList takes the first set that matches. Enabled gets the given color, and the
        // empty set catches the disabled case.
        val colorStates =
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            )
        val stateColors =
            intArrayOf(
                color,
                ContextCompat.getColor(context, R.color.payments_button_text_color_disabled),
            )
        return ColorStateList(colorStates, stateColors)
    }

    @JvmStatic
    private fun createBackgroundColorStateList(
        context: Context,
        color: Int,
    ): ColorStateList {
        val colorStates =
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(),
            )
        val stateColors =
            intArrayOf(
                color,
                ContextCompat.getColor(context, R.color.payments_button_bg_color_disabled),
            )
        return ColorStateList(colorStates, stateColors)
    }

    @JvmStatic
    private fun createRippleColorStateList(color: Int): ColorStateList {
        // Rows are matched in order, so pressed wins over focus and hover, and the
        // focused-plus-hovered row must come before the single-state rows.
        val colorStates =
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(),
            )
        // The alphas truncate to ints: 255*0.16=40.8→40, 255*0.12=30.6→30 and 255*0.04=10.2→10.
        // The idle state is fully transparent.
        val stateColors =
            intArrayOf(
                ColorUtils.setAlphaComponent(color, (255 * 0.16).toInt()),
                ColorUtils.setAlphaComponent(color, (255 * 0.12).toInt()),
                ColorUtils.setAlphaComponent(color, (255 * 0.12).toInt()),
                ColorUtils.setAlphaComponent(color, (255 * 0.04).toInt()),
                ColorUtils.setAlphaComponent(color, 0),
            )
        return ColorStateList(colorStates, stateColors)
    }
}
