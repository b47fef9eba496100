package com.zomato.sushilib.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import com.zomato.sushilib.R

/**
 * Fonts of the theme. The theme's font attributes (fontFamilyRegular, fontFamilyMedium, ...) hold
 * a font resource; one the theme does not set falls back to the system font of the matching weight.
 */
class FontUtils {
    companion object {

        @JvmStatic
        fun getFontFromAttr(context: Context, @AttrRes attr: Int): Typeface {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attr, value, true)) {
                try {
                    ResourcesCompat.getFont(context, value.resourceId)?.let { return it }
                } catch (e: Resources.NotFoundException) {
                    // not a font resource: the weight's system font below
                }
            }
            return Typeface.create(Typeface.DEFAULT, weightOf(attr), false)
        }

        @JvmStatic
        fun getTypefaceFromAttr(context: Context, @AttrRes attr: Int): Typeface = getFontFromAttr(context, attr)

        @JvmStatic
        fun getTypeface(context: Context, @AttrRes attr: Int): Typeface = getFontFromAttr(context, attr)

        /**
         * The theme's font for a weight: up to 400 regular, 500 medium, 600 and above semi-bold.
         */
        @JvmStatic
        fun getTypefaceForWeight(context: Context, weight: Int): Typeface = getFontFromAttr(
            context, when {
                weight >= 600 -> R.attr.fontFamilySemiBold
                weight >= 500 -> R.attr.fontFamilyMedium
                else -> R.attr.fontFamilyRegular
            }
        )

        private fun weightOf(@AttrRes attr: Int) = when (attr) {
            R.attr.fontFamilySemiBold -> 600
            R.attr.fontFamilyMedium -> 500
            else -> 400
        }
    }
}
