package com.zomato.sushilib.atoms.textviews

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.utils.FontUtils

/**
 * A text view that shows icon-font codes as icons: its font is the theme's icon font
 * (fontFamilyIcon).
 */
open class SushiIconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SushiTextView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        typeface = FontUtils.getFontFromAttr(context, R.attr.fontFamilyIcon)
    }
}
