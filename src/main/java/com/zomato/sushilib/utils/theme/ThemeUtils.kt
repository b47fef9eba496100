package com.zomato.sushilib.utils.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * Reads colours from the context's theme.
 */
object ThemeUtils {

    /**
     * The colour that the theme attribute points at: a colour resource (a colour state list gives
     * its default colour) or a plain colour value. An attribute the theme does not set gives 0.
     */
    @JvmStatic
    @ColorInt
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    @ColorInt
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = getColorFromAttr(context, attr)
}
