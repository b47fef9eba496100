package com.zomato.ui.android.utils

import android.graphics.Color

/**
 * Colours given by the server as strings ("#RRGGBB" or "#AARRGGBB", or a colour name that
 * android.graphics.Color knows). A null, empty or unreadable string gives the fallback.
 */
object ColorUtils {

    @JvmStatic
    fun parseColorOrDefault(color: String?, defaultColor: Int): Int {
        // Checked first: a blank string is empty once trimmed, and only IllegalArgumentException
        // is caught below.
        if (color.isNullOrBlank()) return defaultColor
        return try {
            // The trim lets " #FF0000 " parse.
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    @JvmStatic
    fun parseColorOrZero(color: String?): Int = parseColorOrDefault(color, 0)

    /**
     * The colour of a string, 0 (transparent) when it can't be read.
     */
    @JvmStatic
    fun resolveColor(color: String?): Int = parseColorOrZero(color)

    /**
     * The colour with its alpha set to fraction (0 to 1) of full.
     */
    @JvmStatic
    fun applyAlpha(color: Int, fraction: Float): Int {
        // Worked example: 0.5 gives 127 (127.5 is truncated); a fraction outside 0 to 1 is clamped
        // first, so 1.5 gives 255.
        val alpha = (fraction.coerceIn(0f, 1f) * 255).toInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}

fun parseColorOrDefault(color: String?, defaultColor: Int): Int = ColorUtils.parseColorOrDefault(color, defaultColor)

fun parseColorOrZero(color: String?): Int = ColorUtils.parseColorOrZero(color)
