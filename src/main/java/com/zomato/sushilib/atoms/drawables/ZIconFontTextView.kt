package com.zomato.sushilib.atoms.drawables

import android.content.Context
import androidx.annotation.ColorInt

/**
 * Icon-font glyphs as drawables, built from a text, its colour and size.
 */
class ZIconFontTextView {

    class Builder(context: Context) {
        private val drawable = IconDrawable(context)

        fun setTextAndSet(iconCode: String): Builder = apply { drawable.iconCode = iconCode }

        fun setTextColor(@ColorInt color: Int): Builder = apply { drawable.paint.color = color }

        fun setTextSize(sizePx: Int): Builder = apply { drawable.size = sizePx }

        fun build(): IconDrawable = drawable
    }
}
