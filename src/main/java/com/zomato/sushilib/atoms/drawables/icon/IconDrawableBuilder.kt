/*
 * Builds an IconDrawable from a glyph code and a size dimension resource, keeping the theme
 * colour. build hands back the single drawable created with the builder, the same instance on each
 * call.
 */
package com.zomato.sushilib.atoms.drawables.icon

import android.content.Context
import androidx.annotation.DimenRes
import com.zomato.sushilib.atoms.drawables.IconDrawable

class IconDrawableBuilder(private val context: Context) {
    private val drawable = IconDrawable(context)

    /** The icon's size, from a dimension resource. */
    fun setSize(@DimenRes sizeRes: Int): IconDrawableBuilder =
        apply { drawable.size = context.resources.getDimensionPixelSize(sizeRes) }

    fun setIcon(iconCode: String): IconDrawableBuilder = apply { drawable.iconCode = iconCode }

    fun build(): IconDrawable = drawable
}
