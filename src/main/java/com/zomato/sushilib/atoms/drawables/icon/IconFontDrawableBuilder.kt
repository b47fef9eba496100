/*
 * Builds an IconDrawable from a glyph code, a colour int and a size in pixels. Each setter writes
 * straight into the one drawable made at construction, and build returns that drawable.
 */
package com.zomato.sushilib.atoms.drawables.icon

import android.content.Context
import androidx.annotation.ColorInt
import com.zomato.sushilib.atoms.drawables.IconDrawable

class IconFontDrawableBuilder(context: Context) {
    private val drawable = IconDrawable(context)

    fun iconCode(iconCode: String): IconFontDrawableBuilder = apply { drawable.iconCode = iconCode }

    fun color(@ColorInt color: Int): IconFontDrawableBuilder = apply { drawable.paint.color = color }

    fun size(sizePx: Int): IconFontDrawableBuilder = apply { drawable.size = sizePx }

    fun build(): IconDrawable = drawable
}
