/*
 * Draws one icon-font glyph as a square Drawable whose intrinsic width, intrinsic height and
 * bounds all follow `size`. The paint holds the font, colour and text size. The `size` setter
 * keeps the text size and bounds in step with it, and setting `iconCode` asks for a redraw. Each
 * nested builder wraps one drawable made at construction, and build returns that same instance, so
 * builder calls made after build still change it.
 */
package com.zomato.sushilib.atoms.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.zomato.sushilib.R
import com.zomato.sushilib.utils.FontUtils
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * One glyph of the theme's icon font (fontFamilyIcon), drawn centred in a square of [size]
 * pixels, in the theme's primary text colour unless a colour is given.
 */
open class IconDrawable(context: Context) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = FontUtils.getFontFromAttr(context, R.attr.fontFamilyIcon)
        textAlign = Paint.Align.CENTER
        color = ThemeUtils.getColorFromAttr(context, android.R.attr.textColorPrimary)
    }

    var iconCode: String = ""
        set(value) {
            field = value
            invalidateSelf()
        }

    var size: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_500)
        set(value) {
            field = value
            paint.textSize = value.toFloat()
            // Bounds are reset to the origin on every size change, which replaces any bounds a
            // caller set before.
            setBounds(0, 0, value, value)
        }

    init {
        // A property initializer skips the custom setter, so this reassignment runs the setter
        // once. It copies the default size into the paint's text size and the bounds; without it
        // the glyph would draw at the paint's default text size inside empty bounds.
        size = size
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // the glyph's vertical centre is placed on the centre of the bounds
        val y = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(iconCode, b.exactCenterX(), y, paint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder(private val context: Context) {
        private val drawable = IconDrawable(context)

        fun setIconCode(iconCode: String): Builder = apply { drawable.iconCode = iconCode }

        fun setSizeRes(@DimenRes sizeRes: Int): Builder =
            apply { drawable.size = context.resources.getDimensionPixelSize(sizeRes) }

        /** The icon's size, from a dimension resource. */
        fun setSpacing(@DimenRes sizeRes: Int): Builder = setSizeRes(sizeRes)

        fun build(): IconDrawable = drawable
    }

    class IconBuilder(context: Context) {
        private val drawable = IconDrawable(context)

        fun setIcon(iconCode: String): IconBuilder = apply { drawable.iconCode = iconCode }

        fun setColor(@ColorInt color: Int): IconBuilder = apply { drawable.paint.color = color }

        fun setSize(sizePx: Int): IconBuilder = apply { drawable.size = sizePx }

        fun build(): IconDrawable = drawable
    }
}
