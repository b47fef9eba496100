package com.zomato.sushilib.utils.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ResourceThemeResolver {

    @JvmStatic
    @ColorInt
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(context, attr)
}
