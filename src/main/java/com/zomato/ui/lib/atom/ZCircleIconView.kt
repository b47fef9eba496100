/*
 * Renders an icon code as text inside a circle whose fill, stroke, padding and text size come from
 * CircularIconData. bindData resolves one colour. For solid types, that colour is the fill and the
 * content is white. For other types, it becomes the stroke and content colour over a transparent
 * fill. setCircleStyle repaints the background, which must be a GradientDrawable.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.molecules.tags.SushiCircleIconView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.button.CircularIconData
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.orEmpty

class ZCircleIconView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.circleIconTextStyle
) : SushiCircleIconView(ctx, attrs, defStyleAttr) {

    fun bindData(data: CircularIconData?, emptyVisibility: Int = View.GONE) {
        // A blank or missing code uses the caller's emptyVisibility, but the rest of the binding
        // still runs.
        visibility = if (data?.code.isNullOrBlank()) {
            emptyVisibility
        } else {
            View.VISIBLE
        }

        setText(data?.code.orEmpty())

        // Falls back to the accent colour when the data colour is missing or cannot be resolved.
        val colorWithFallback = context?.let { it.getColorFromData(data?.color) } ?: context.getAccentColor()

        val background = if (getButtonTypeCode(data?.type) == SushiButton.TYPE_SOLID) colorWithFallback else Color.TRANSPARENT
        val contentColor = if (getButtonTypeCode(data?.type) == SushiButton.TYPE_SOLID)
            ContextCompat.getColor(context, R.color.sushi_white) else colorWithFallback

        // Large values are the default, so any size code other than medium or small, including a
        // missing size, renders large.
        var strokeWidth = resources.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
        var padding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_large)
        var textSize = resources.getDimension(R.dimen.circular_icon_textsize_large)

        when ((data?.size).getButtonSizeCode()) {
            SushiButton.DIMENSION_MEDIUM -> {
                // Medium and small share the dimen_point_five stroke and differ only in padding
                // and text size.
                strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                padding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_medium)
                textSize = resources.getDimension(R.dimen.circular_icon_textsize_medium)
            }
            SushiButton.DIMENSION_SMALL -> {
                strokeWidth = resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                padding = resources.getDimensionPixelSize(R.dimen.circular_icon_padding_small)
                textSize = resources.getDimension(R.dimen.circular_icon_textsize_small)
            }
        }
        setTextColor(contentColor)
        setCircleStyle(background, colorWithFallback, strokeWidth)
        setPadding(padding,padding,padding,padding)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setCircleStyle(solidColor: Int, strokeColor: Int, strokeWidth: Int) {
        // mutate keeps these changes from leaking into other views that share the drawable's
        // constant state.
        background.mutate()
        val gradientDrawable: GradientDrawable = background as GradientDrawable
        gradientDrawable.setStroke(strokeWidth, ColorStateList.valueOf(strokeColor))
        gradientDrawable.setColor(solidColor)
    }
}
