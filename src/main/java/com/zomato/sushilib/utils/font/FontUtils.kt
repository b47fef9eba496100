package com.zomato.sushilib.utils.font

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes

object FontUtils {

    @JvmStatic
    fun getTypefaceFromAttr(context: Context, @AttrRes attr: Int): Typeface =
        com.zomato.sushilib.utils.FontUtils.getFontFromAttr(context, attr)
}
