package com.zomato.sushilib.utils.theme

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes
import com.zomato.sushilib.utils.FontUtils

object FontResolver {

    @JvmStatic
    fun getFontFromAttr(context: Context, @AttrRes attr: Int): Typeface = FontUtils.getFontFromAttr(context, attr)

    @JvmStatic
    fun getFont(context: Context, @AttrRes attr: Int): Typeface = FontUtils.getFontFromAttr(context, attr)
}
