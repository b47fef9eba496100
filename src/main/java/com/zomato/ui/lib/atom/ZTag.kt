/*
 * Fills a SushiTag from the app's tag data models, choosing the text, background color and text
 * color, with fallbacks for missing fields. setTagData reads TagData. setZTagData and
 * setZTagDataWithVisibility read ZTagData through its getters. The visibility variant also hides
 * the tag when there is no text, and sets the start and end icons and their tint.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.sushilib.R
import com.zomato.sushilib.molecules.tags.SushiTag
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.parseColorOr

class ZTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.tagStyle,
    defStyleRes: Int = R.style.Widget_Sushi_Tag
) : SushiTag(context, attrs, defStyleAttr, defStyleRes) {

    fun setTagData(uiTagData: TagData?) {
        val tagText: TextData? = uiTagData?.tagText
        // A null tag or missing text shows "-" instead of an empty tag.
        setText(tagText?.text ?: "-")
        val colorData: ColorData? = uiTagData?.tagColorData

        var colorFromData = colorData?.let { context.getColorFromData(it) }
        // A tagColor string is still used when colorData yields no color, with grey 500 as parseColorOr's
        // fallback.
        colorFromData = colorFromData ?: uiTagData?.tagColor?.parseColorOr(ContextCompat.getColor(context, R.color.sushi_grey_500))

        // Grey 500 is the final fallback when neither colorData nor tagColor gives a color.
        setTagColor(colorFromData ?: ContextCompat.getColor(context, R.color.sushi_grey_500))

        val typeTag = uiTagData?.tagText?.color

        val textColor = context.getColorFromData(typeTag)
        // The text is white when the tag text gives no color.
        val finalTextColor = textColor ?: ContextCompat.getColor(context, R.color.sushi_white)
        setTextColor(finalTextColor)
    }

    fun setZTagData(uiTagData: ZTagData?) {
        // A null argument leaves the tag unchanged; the theme's colorAccent is the background
        // fallback.
        uiTagData?.let {
            setText(uiTagData.getTextData().text)
            setTagColor(uiTagData.getColorData().getColor(context, context.getColorFromAttr(R.attr.colorAccent)))
            setTextColor(uiTagData.getTextData().getTextColor(context, ContextCompat.getColor(context, R.color.sushi_white)))
        }
    }

    fun setZTagDataWithVisibility(uiTagData: ZTagData?) {
        // Null data or empty text hides the tag with GONE, so it takes no space.
        if (uiTagData != null && uiTagData.getTextData().text.isNotEmpty()) {
            visibility = View.VISIBLE
            setText(uiTagData.getTextData().text)
            setTagColor(uiTagData.getColorData().getColor(context, context.getColorFromAttr(R.attr.colorAccent)))
            setTextColor(uiTagData.getTextData().getTextColor(context, ContextCompat.getColor(context, R.color.sushi_white)))
            setTextDrawableStart(uiTagData.getTextData().getIconStart())
            setTextDrawableEnd(uiTagData.getTextData().getIconEnd())
            setCompoundDrawableColor(uiTagData.getTextData().getIconColor(context))
        } else {
            visibility = View.GONE
        }
    }

    fun setTextDrawableEnd(resName: String?) {
        // Empty and null names both reach setDrawableEnd as null.
        val value = if (resName.isNullOrEmpty()) null else resName
        setDrawableEnd(value)
    }

    fun setTextDrawableStart(resName: String?) {
        // Same mapping as setTextDrawableEnd, for the start drawable.
        val value = if (resName.isNullOrEmpty()) null else resName
        setDrawableStart(value)
    }
}
