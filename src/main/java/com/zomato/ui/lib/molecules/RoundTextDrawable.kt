/*
 * Draws a square drawable whose text is sized to its full height and centred on a rounded
 * background that extends a padding past the bounds. Instances come only from the nested builder,
 * which fills both paints, the padding and the corner radius from the theme and resources, then
 * forwards each setter to the one drawable it holds. Each setter stores its value and calls
 * invalidateSelf so the next draw uses it. setSize is what gives the drawable square bounds at the
 * origin and an intrinsic size, which is -1 until then.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.zomato.sushilib.R
import com.zomato.sushilib.utils.ThemeAttrResolver

class RoundTextDrawable private constructor() : Drawable() {
    private val textPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()
    private var size: Int = -1
    private var text: String = ""
    private var typeface: Typeface? = null
    private var cornerRadius: Float = 0f
    private var padding: Float = 0f
    private var colorValue: Int = -1


    fun setSize(size: Int) {
        this.size = size

        // Bounds start at the origin, and draw relies on this because the background's left and
        // top edges are computed from 0, not from bounds.left.
        setBounds(0, 0, size, size)
        invalidateSelf()
    }

    fun setTextColor(colorValue: Int) {
        textPaint.color = colorValue
        invalidateSelf()
    }

    fun setBackgroundColor(colorValue: Int) {
        backgroundPaint.color = colorValue
        invalidateSelf()
    }

    /**
     * Only the text paint gets the alpha; the background keeps its own, and getOpacity reports
     * from the text alpha alone.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) {
        // not supported
    }

    fun setText(text: String) {
        this.text = text
        invalidateSelf()
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
        // A null typeface keeps the paint's current one, such as the themed font the builder set.
        if (typeface != null) {
            textPaint.typeface = typeface
        }
        invalidateSelf()
    }

    override fun getIntrinsicHeight(): Int {
        return size
    }

    override fun getIntrinsicWidth(): Int {
        return size
    }

    override fun draw(canvas: Canvas) {
        // Text size equals the bounds height, so the text scales with setSize.
        textPaint.textSize = bounds.height().toFloat()

        val textBounds = Rect()
        val cs = text
        textPaint.getTextBounds(cs, 0, cs.length, textBounds)

        // This baseline puts the glyph box in the vertical middle: with height 40 and text bounds
        // top -28, bottom 2, it is (40 - 30) / 2 + 30 - 2 = 33, so the glyphs span 5 to 35.
        var textBottom: Float = (bounds.height() - textBounds.height()) / 2f
        textBottom += textBounds.height() - textBounds.bottom

        canvas.drawRoundRect(
            -padding,
            -padding,
            bounds.right + padding,
            bounds.bottom + padding,
            cornerRadius,
            cornerRadius,
            backgroundPaint
        )
        // Half the width is the horizontal centre because the builder gives the text paint centre
        // alignment.
        canvas.drawText(text, bounds.width() / 2f, textBottom, textPaint)
    }

    override fun getOpacity(): Int {
        return when (textPaint.alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    class RoundTextDrawableBuilder(private val context: Context) {
        /**
         * build returns this same instance, so builder calls made after build still change the
         * built drawable.
         */
        private var drawable = RoundTextDrawable()

        init {
            drawable.textPaint.typeface = ThemeAttrResolver.getThemedFont(
                context,
                R.attr.fontFamily
            )
            drawable.textPaint.textAlign = Paint.Align.CENTER
            drawable.textPaint.isUnderlineText = false
            drawable.textPaint.color = ThemeAttrResolver.getThemedColor(
                context,
                android.R.attr.textColorPrimary
            )
            drawable.textPaint.isAntiAlias = true

            drawable.backgroundPaint.textAlign = Paint.Align.CENTER
            drawable.backgroundPaint.isUnderlineText = false
            drawable.backgroundPaint.color = ThemeAttrResolver.getThemedColor(
                context,
                android.R.attr.textColorSecondary
            )
            drawable.backgroundPaint.isAntiAlias = true

            // Padding and corner radius both come from the same spacing dimension.
            drawable.padding = (context.resources.getDimensionPixelSize(
                R.dimen.sushi_spacing_nano
            )).toFloat()
            drawable.cornerRadius = (context.resources.getDimensionPixelSize(
                R.dimen.sushi_spacing_nano
            )).toFloat()
        }

        fun setTextColor(color: Int): RoundTextDrawableBuilder = apply {
            drawable.setTextColor(color)
        }

        fun setBackgroundColor(color: Int): RoundTextDrawableBuilder = apply {
            drawable.setBackgroundColor(color)
        }

        fun setSizeRes(sizePx: Int): RoundTextDrawableBuilder =
            setSize(context.resources.getDimensionPixelSize(sizePx))

        fun setSize(sizePx: Int): RoundTextDrawableBuilder = apply {
            drawable.setSize(sizePx)
        }

        fun setText(text: String): RoundTextDrawableBuilder = apply {
            drawable.setText(text)
        }

        fun setTypeface(typeface: Typeface?): RoundTextDrawableBuilder = apply {
            drawable.setTypeface(typeface)
        }

        fun build(): RoundTextDrawable {
            return drawable
        }
    }
}
