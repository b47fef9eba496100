/*
 * One object for theme lookups from Java or Kotlin: both methods delegate unchanged, the font to
 * FontUtils and the colour to ThemeUtils.
 */
package com.zomato.sushilib.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.zomato.sushilib.utils.theme.ThemeUtils

object ThemeAttrResolver {

    @JvmStatic
    fun getThemedFont(context: Context, @AttrRes attr: Int): Typeface = FontUtils.getFontFromAttr(context, attr)

    @JvmStatic
    @ColorInt
    fun getThemedColor(context: Context, @AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(context, attr)
}
