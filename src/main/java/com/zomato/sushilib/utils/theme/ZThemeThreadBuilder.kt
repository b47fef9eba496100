package com.zomato.sushilib.utils.theme

import android.content.Context
import androidx.annotation.ColorInt
import com.zomato.sushilib.utils.color.ColorBuilder

/**
 * Builds a palette colour from a type and a tint, as ColorBuilder does.
 */
class ZThemeThreadBuilder(context: Context) {
    private val builder = ColorBuilder(context)

    fun withColorType(colorType: String?): ZThemeThreadBuilder = apply { builder.setColorType(colorType) }

    fun withTint(tint: Int): ZThemeThreadBuilder = apply { builder.setTint(tint) }

    @ColorInt
    fun build(): Int = builder.build()
}
