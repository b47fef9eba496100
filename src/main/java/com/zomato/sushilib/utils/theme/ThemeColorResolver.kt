package com.zomato.sushilib.utils.theme

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeColorResolver {

    @JvmStatic
    @ColorInt
    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(context, attr)
}
