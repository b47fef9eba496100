package com.zomato.sushilib.utils.color

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zomato.sushilib.R

/**
 * A colour of the Sushi palette by its type and tint: type "red" with tint 500 is sushi_red_500.
 * A type without tints ("white", "black") is taken as it is; a tint the palette lacks falls back
 * to the type's 500, and an unknown type to sushi_black.
 */
class ColorBuilder(private val context: Context) {
    private var colorType: String? = null
    private var tint: Int = DEFAULT_TINT

    fun setColorType(colorType: String?): ColorBuilder = apply { this.colorType = colorType }

    fun setTint(tint: Int): ColorBuilder = apply { this.tint = tint }

    @ColorInt
    fun build(): Int {
        val type = colorType?.trim()?.lowercase().orEmpty()
        val id = sequenceOf(
            "sushi_${type}_${tint.toString().padStart(3, '0')}",
            "sushi_${type}_$DEFAULT_TINT",
            "sushi_$type"
        ).map { context.resources.getIdentifier(it, "color", context.packageName) }
            .firstOrNull { it != 0 } ?: R.color.sushi_black
        return ContextCompat.getColor(context, id)
    }

    companion object {
        private const val DEFAULT_TINT = 500
    }
}
