/*
 * A text view whose background is its own GradientDrawable with the small capsule tag corner
 * radius; setTagColor fills that drawable.
 */
package com.zomato.sushilib.molecules.tags

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zomato.sushilib.R
import com.zomato.sushilib.atoms.textviews.SushiTextView

/**
 * A tag: a short text on a rounded background of the tag colour.
 */
open class SushiTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tagStyle,
    defStyleRes: Int = R.style.Widget_Sushi_Tag
) : SushiTextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kept in a field so later colour changes reach the same drawable that init installs as the
     * background.
     */
    private val tagBackground = GradientDrawable().apply {
        cornerRadius = resources.getDimension(R.dimen.sushi_small_capsule_tag_corner_radius)
    }

    init {
        background = tagBackground
    }

    fun setTagColor(color: Int) {
        tagBackground.setColor(color)
    }
}
