/*
 * A Drawable that draws one string with the typeface from the theme's fontFamilyIcon attribute.
 * The text size equals the bounds height, and the string is centred in the bounds. The constructor
 * is private, so the nested builder creates every instance and sets the paint's typeface, centre
 * alignment, anti-aliasing and default colour. Size, colour and string can be changed afterwards;
 * each change invalidates the drawable. When a tint list is set, state changes pick the paint
 * colour from it.
 */
package payments.zomato.baseui.atoms.icon

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import payments.zomato.baseui.R
import payments.zomato.baseui.utils.theme.ThemeUtils

open class IconDrawable private constructor() : Drawable() {
    private var paint: Paint = Paint()
    private var iconChar: String = ""
    private var tintList: ColorStateList? = null
    /**
     * Stays -1 until setSize, so the intrinsic width and height report -1, meaning no intrinsic
     * size.
     */
    private var size = -1

    fun setSize(size: Int) {
        this.size = size
        // Bounds become a square at the origin with the same side as the intrinsic size.
        setBounds(0, 0, size, size)
        invalidateSelf()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setIconChar(iconChar: String) {
        this.iconChar = iconChar
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun draw(canvas: Canvas) {
        // The text size follows the current bounds, so drawing into larger bounds scales the
        // string.
        paint.textSize = bounds.height().toFloat()
        val textBounds = Rect()
        paint.getTextBounds(iconChar, 0, iconChar.length, textBounds)
        val x = bounds.width() / 2f
        // The baseline centres the string's ink vertically. With height 48 and text bounds from
        // top -36 to bottom 4 (height 40): (48-40)/2 + 40 - 4 = 40, so the ink spans 4 to 44.
        val y =
            (bounds.height() - textBounds.height()) / 2f + textBounds.height() - textBounds.bottom
        // With Align.CENTER, x is the horizontal centre of the text, not its left edge.
        canvas.drawText(iconChar, x, y, paint)
    }

    override fun getOpacity(): Int {
        return when (paint.alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * With a tint list, the colour for this state replaces the paint colour. The old colour is the
     * fallback, and true is returned even when the colour is unchanged.
     */
    override fun onStateChange(state: IntArray): Boolean {
        val tintList = tintList
        if (tintList != null) {
            paint.color = tintList.getColorForState(state, paint.color)
            return true
        }
        return super.onStateChange(state)
    }

    override fun isStateful(): Boolean {
        return tintList != null
    }

    /**
     * Applies the tint at once for the current state, without waiting for the next state change.
     */
    override fun setTintList(tint: ColorStateList?) {
        tintList = tint
        onStateChange(state)
    }

    /**
     * Each builder owns one IconDrawable, and build returns that same instance every time. Setter
     * calls after build change the drawable already handed out.
     */
    class IconDrawableBuilder(private val context: Context) {

        private var icon: IconDrawable = IconDrawable()

        init {
            icon.paint.apply {
                typeface =
                    ThemeUtils.fontFromAttr(context, R.attr.fontFamilyIcon)
                textAlign = Paint.Align.CENTER
                isUnderlineText = false
                // Default colour is the theme's primary text colour, until setColor or a tint list
                // changes it.
                color =
                    ThemeUtils.colorFromAttr(context, android.R.attr.textColorPrimary)
                isAntiAlias = true
            }
        }

        fun setSize(size: Int): IconDrawableBuilder {
            icon.setSize(size)
            return this
        }

        fun setColor(color: Int): IconDrawableBuilder {
            icon.setColor(color)
            return this
        }

        fun setIconChar(iconChar: String): IconDrawableBuilder {
            icon.setIconChar(iconChar)
            return this
        }

        fun build(): IconDrawable {
            return icon
        }

    }
}
