/*
 * Two source-only int annotations list the allowed size codes and style codes. PaymentsButton is a
 * MaterialButton that reads a size code, a style code, a colour, a font weight, a stroke colour
 * and a text colour from XML. Style is applied through PaymentsButtonStyler extension calls, and
 * size through dimension resources. The public setters skip equal values and reapply only their
 * own part. fillColor tracks the colour last handed to applyStrokeColor, so later restyles reuse
 * it. The app:icon attribute is rejected; drawables are applied by TextViewDrawableHelper.
 */
package payments.zomato.baseui.atoms.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import com.google.android.material.button.MaterialButton
import payments.zomato.baseui.R
import payments.zomato.baseui.utils.theme.ThemeUtils
import payments.zomato.baseui.utils.typography.IconFontUtils
import payments.zomato.baseui.utils.widgets.PaymentsButtonStyler
import payments.zomato.baseui.utils.widgets.TextViewDrawableHelper

/**
 * Lets lint flag ints other than these three where the annotation is used. SOURCE retention keeps
 * it out of the compiled classes.
 */
@IntDef(
    value = [
        PaymentsButtonDimension.LARGE,
        PaymentsButtonDimension.MEDIUM,
        PaymentsButtonDimension.SMALL
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentsButtonDimension {
    companion object {
        const val LARGE = 0
        const val MEDIUM = 1
        const val SMALL = 2
    }
}

@IntDef(
    value = [
        PaymentsButtonType.FILL_TYPE,
        PaymentsButtonType.STROKE_TYPE,
        PaymentsButtonType.NO_OUTLINE_TYPE
    ]
)
@Retention(AnnotationRetention.SOURCE)
annotation class PaymentsButtonType {
    companion object {
        const val FILL_TYPE = 0
        const val STROKE_TYPE = 1
        const val NO_OUTLINE_TYPE = 2
    }
}

/**
 * The context is wrapped by ThemeUtils.themedContext before MaterialButton sees it. The !! throws
 * a NullPointerException if that call returns null.
 */
open class PaymentsButton @JvmOverloads  constructor(ctx: Context,  set: AttributeSet? = null,  defStyleAttr: Int = R.attr.buttonStyle,  themeResId: Int = 0) : MaterialButton(ThemeUtils.themedContext(
    ctx,themeResId)!!,
    set, defStyleAttr) {

    /**
     * init writes this field directly, so applyButtonDimension runs once after all attributes are
     * read, not once per assignment.
     */
    private var dimension: Int = PaymentsButtonDimension.LARGE

    @PaymentsButtonDimension
    var buttonDimension: Int
        get() = dimension
        set(value) {
            // An equal value returns early, so setting the current size does not restyle.
            if (value == dimension) return
            dimension = value
            applyButtonDimension()
        }

    private var type: Int = PaymentsButtonType.FILL_TYPE

    @PaymentsButtonType
    var buttonType: Int
        get() = type
        set(value) {
            if (value == type) return
            type = value
            applyButtonStyle()
        }

    /**
     * Starts as the theme's colorAccent and is replaced by paymentsButtonColor when the XML gives
     * one.
     */
    @ColorInt
    private var color: Int = ThemeUtils.colorFromAttr(context,
        R.attr.colorAccent
    )

    // Colour handed to the styler as the stroke colour
    private var fillColor: Int = color

    /**
     * Setting a new colour also resets fillColor, so the restyle strokes with the new colour and
     * drops any earlier stroke override.
     */
    var buttonColor: Int
        get() = color
        set(value) {
            if (value == color) return
            color = value
            fillColor = value
            applyButtonStyle()
        }

    /**
     * Only assignment runs the setter. The initial 400 is never turned into a text appearance
     * unless it is set again.
     */
    var paymentsTextFontWeight: Int = 400
        set(value) {
            field = value
            setTextAppearance(IconFontUtils.textAppearanceForWeight(paymentsTextFontWeight))
        }

    init {
        // If the TypedArray is null, the let block is skipped entirely. The button is then not
        // styled or sized here.
        context?.theme?.obtainStyledAttributes(set, R.styleable.PaymentsButton, defStyleAttr,
            0).apply {
            this?.let {
                dimension = it.getInt(
                    R.styleable.PaymentsButton_paymentsButtonDimension,
                    PaymentsButtonDimension.LARGE
                )
                type = it.getInt(
                    R.styleable.PaymentsButton_paymentsButtonType,
                    PaymentsButtonType.FILL_TYPE
                )
                color = it.getColor(
                    R.styleable.PaymentsButton_paymentsButtonColor,
                    color
                )
                fillColor = color
                // -1 marks an absent attribute. This runs before applyButtonDimension, so any text
                // size the appearance carries is then replaced by the dimension's size.
                it.getInt(R.styleable.PaymentsButton_paymentsTextFontWeight, -1).let { fontWeight ->
                   if (fontWeight != -1) paymentsTextFontWeight = fontWeight
                }

                // A non-null icon here comes from app:icon. The exception is thrown during
                // inflation.
                if (icon != null)
                    throw IllegalArgumentException(
                        "PaymentsButton uses app:drawableLeft, app:drawableStart etc\n" +
                                "app:icon attribute is not supported."
                    )
                // Style comes before the stroke colour below, so an explicit strokeColor overrides
                // the applyStrokeColor(fillColor) inside applyButtonStyle.
                applyButtonStyle()
                applyButtonDimension()
                // A colour state list goes to MaterialButton's own setter and leaves fillColor
                // unchanged. Otherwise the private int overload is used, and it defaults to the
                // button colour.
                it.getColorStateList(R.styleable.PaymentsButton_strokeColor)?.let { strokeColor ->
                    setStrokeColor(strokeColor)
                } ?: run {
                    setStrokeColor(it.getColor(R.styleable.PaymentsButton_strokeColor, color))
                }
                // The text colour is only changed when the attribute is present. Otherwise the
                // colour set by applyButtonStyle stays.
                it.getColorStateList(R.styleable.PaymentsButton_android_textColor)?.let { textColor ->
                    setTextColor(textColor)
                } ?: run {
                    if (it.hasValue(R.styleable.PaymentsButton_android_textColor))
                        setTextColor(it.getColor(R.styleable.PaymentsButton_android_textColor, Color.WHITE))
                }
                it.recycle()

                // Runs after recycle. It passes the current text colour and size along with the
                // attribute set.
                with(TextViewDrawableHelper) { applyDrawables(set, defStyleAttr, currentTextColor, textSize.toInt(), 0.9f) }
            }
        }
    }

    /**
     * super is not called. Every int text colour, including the one from XML, goes through
     * PaymentsButtonStyler.applyIconAndTextColor.
     */
    override fun setTextColor(color: Int) {
        with(PaymentsButtonStyler) { applyIconAndTextColor(color) }
    }

    /**
     * Routes to the two-argument overload, which exists on all API levels. The one-argument
     * TextView version needs API 23.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(context, resId)
    }

    /**
     * The stroke colour is applied last, using fillColor, the colour most recently handed to
     * applyStrokeColor.
     */
    private fun applyButtonStyle() {
        with(PaymentsButtonStyler) { applyStrokeWidth() }
        with(PaymentsButtonStyler) { applyRippleColor() }
        with(PaymentsButtonStyler) { applyBackgroundTintList() }
        with(PaymentsButtonStyler) { applyIconAndTextColor() }
        with(PaymentsButtonStyler) { applyStrokeColor(fillColor) }
    }

    /**
     * getDimension already returns pixels, so COMPLEX_UNIT_PX sets the size without scaling it
     * again. A code outside the three constants matches no branch.
     */
    private fun applyButtonDimension() {
        when (buttonDimension) {
            PaymentsButtonDimension.LARGE -> {
                iconSize =
                    resources.getDimensionPixelSize(R.dimen.payments_iconsize_500)
                minHeight =
                    resources.getDimensionPixelSize(R.dimen.payments_button_large_minheight)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.payments_textsize_500)
                )
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.payments_spacing_micro)
            }
            PaymentsButtonDimension.MEDIUM -> {
                iconSize =
                    resources.getDimensionPixelSize(R.dimen.payments_iconsize_300)
                minHeight =
                    resources.getDimensionPixelSize(R.dimen.payments_button_medium_minheight)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.payments_textsize_300)
                )
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.payments_spacing_nano)
            }
            PaymentsButtonDimension.SMALL -> {
                iconSize =
                    resources.getDimensionPixelSize(R.dimen.payments_iconsize_200)
                minHeight =
                    resources.getDimensionPixelSize(R.dimen.payments_button_small_minheight)
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.payments_textsize_200)
                )
                compoundDrawablePadding =
                    resources.getDimensionPixelSize(R.dimen.payments_spacing_pico)
            }
        }
        // For no-outline buttons the size's minimum height is dropped and equal padding is set on
        // all sides. The buttonType setter does not call this method, so a later type change
        // leaves size and padding as they were.
        if (buttonType == PaymentsButtonType.NO_OUTLINE_TYPE) {
            minHeight = 0
            resources.getDimensionPixelSize(R.dimen.payments_spacing_femto).let{
                setPadding(it, it, it, it)
            }
        }
    }

    /**
     * setCompoundDrawableTintList only exists on TextView from API 23. Below that, each drawable
     * is tinted directly, in both the absolute and the relative arrays, and null slots are
     * skipped.
     */
    override fun setCompoundDrawableTintList(tint: ColorStateList?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            super.setCompoundDrawableTintList(tint)
        else {
            for (drawable in this.compoundDrawables)
                drawable?.setTintList(tint)
            for (drawable in this.compoundDrawablesRelative)
                drawable?.setTintList(tint)
        }
    }

    /**
     * Records the stroke colour in fillColor so a later applyButtonStyle strokes with the same
     * colour.
     */
    private fun setStrokeColor(strokeColor: Int) {
        fillColor = strokeColor
        with(PaymentsButtonStyler) { applyStrokeColor(strokeColor) }
    }
}
