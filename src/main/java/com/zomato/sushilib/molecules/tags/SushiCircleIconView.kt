package com.zomato.sushilib.molecules.tags

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import com.zomato.sushilib.R
import com.zomato.sushilib.atoms.textviews.SushiIconTextView

/**
 * An icon-font glyph centred in a circle; the background is an oval GradientDrawable, so its fill
 * and stroke can be set.
 */
open class SushiCircleIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.circleIconTextStyle
) : SushiIconTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    }
}
