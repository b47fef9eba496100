/*
 * Extends TextView with icon-font compound drawables and weight-based fonts. The start and end
 * setters keep the other compound drawables and build each icon from the text size and colour
 * current at that moment.
 */
package com.zomato.sushilib.atoms.textviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.sushilib.utils.FontUtils

/**
 * The Sushi text view: a font weight picks the theme's font, and icon-font codes become the start
 * and end drawables, in the text's size and colour.
 */
open class SushiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    fun setTextFontWeight(weight: Int) {
        typeface = FontUtils.getTypefaceForWeight(context, weight)
    }

    /** An icon-font code as the start drawable; null removes it. */
    fun setDrawableStart(iconCode: String?) {
        // Relative order is start, top, end, bottom, so start follows layout direction and sits on
        // the right in RTL.
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(iconDrawable(iconCode), drawables[1], drawables[2], drawables[3])
    }

    /** An icon-font code as the end drawable; null removes it. */
    fun setDrawableEnd(iconCode: String?) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], iconDrawable(iconCode), drawables[3])
    }

    /** Tints the compound drawables. */
    fun setCompoundDrawableColor(color: Int) {
        compoundDrawableTintList = ColorStateList.valueOf(color)
    }

    private fun iconDrawable(iconCode: String?): IconDrawable? = iconCode?.let {
        IconDrawable(context).apply {
            this.iconCode = it
            // textSize is in pixels and is truncated; the colour is read now, so later text colour
            // changes don't reach this drawable.
            size = textSize.toInt()
            paint.color = currentTextColor
        }
    }
}
