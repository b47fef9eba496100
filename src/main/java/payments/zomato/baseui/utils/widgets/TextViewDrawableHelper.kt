/*
 * Reads compound drawable attributes from a styled TextView and installs them. When an attribute
 * holds no drawable resource, its string value becomes an IconDrawable icon. applyDrawables
 * resolves the left, start, right and end entries, then sets padding and a tint, and only then
 * recycles the typed array. setCompoundDrawableTintListCompat applies the tint either through the
 * platform property or drawable by drawable.
 */
package payments.zomato.baseui.utils.widgets

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import payments.zomato.baseui.R
import payments.zomato.baseui.atoms.icon.IconDrawable

object TextViewDrawableHelper {
    private val drawableLeftAttr = R.styleable.PaymentsTextView_drawableLeft
    private val drawableRightAttr = R.styleable.PaymentsTextView_drawableRight
    private val drawableStartAttr = R.styleable.PaymentsTextView_drawableStart
    private val drawableEndAttr = R.styleable.PaymentsTextView_drawableEnd
    private val drawablePaddingAttr = R.styleable.PaymentsTextView_drawablePadding
    private val drawableTintAttr = R.styleable.PaymentsTextView_drawableTint

    /**
     * Transform iconFont to icon drawables
     * TextView itself only supports Drawables@see [android.widget.TextView.setCompoundDrawables]
     */
    @JvmStatic
    fun TextView.applyDrawables(
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        @ColorInt drColor: Int,
        iconSize: Int,
        iconFontScale: Float = 1f,
    ) {
        // The local helpers below share this typed array, so it must stay open until the recycle
        // call at the end.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaymentsTextView, defStyleAttr, 0)
        // The icon size is scaled and truncated; for example 24 × 1.5 gives 36, and 10 × 1.25 =
        // 12.5 gives 12.
        fun stringToIconDrawable(iconChar: String): Drawable =
            IconDrawable.IconDrawableBuilder(context)
                .setIconChar(iconChar)
                .setColor(drColor)
                .setSize((iconSize * iconFontScale).toInt())
                .build()

        fun resolveDrawable(drawableAttr: Int): Drawable? {
            // When getDrawable throws NotFoundException, the attribute's raw string is used as the
            // icon character. Resource drawables get square iconSize bounds without scaling, since
            // setCompoundDrawables draws with the bounds already set.
            return try {
                ta.getDrawable(drawableAttr)?.apply {
                    setBounds(0, 0, iconSize, iconSize)
                }
            } catch (e: Resources.NotFoundException) {
                ta.getString(drawableAttr)?.let {
                    stringToIconDrawable(it)
                }
            }
        }

        val leftDrawable = resolveDrawable(drawableLeftAttr)
        val startDrawable = resolveDrawable(drawableStartAttr)
        val rightDrawable = resolveDrawable(drawableRightAttr)
        val endDrawable = resolveDrawable(drawableEndAttr)

        setCompoundDrawables(leftDrawable, null, rightDrawable, null)

        // Setting relative drawables replaces all four slots, so any left or right drawable set
        // just above is dropped when a start or end entry exists.
        if (startDrawable != null || endDrawable != null) {
            setCompoundDrawablesRelative(startDrawable, null, endDrawable, null)
        }

        compoundDrawablePadding = ta.getDimensionPixelSize(drawablePaddingAttr, 0)
        // With no tint attribute, the text colors are used, so the icons follow the text color.
        setCompoundDrawableTintListCompat(ta.getColorStateList(R.styleable.PaymentsTextView_drawableTint) ?: textColors)
        ta.recycle()
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun TextView.setCompoundDrawableTintListCompat(colorState: ColorStateList?) {
        // From API 23 the TextView property handles tinting. Before that, each drawable is tinted
        // directly in both the absolute and the relative arrays, and empty slots are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            compoundDrawableTintList = colorState
            return
        }

        compoundDrawables.forEach { drawable ->
            drawable?.setTintList(colorState)
        }

        compoundDrawablesRelative.forEach { drawable ->
            drawable?.setTintList(colorState)
        }
    }
}
