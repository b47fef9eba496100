/*
 * Shows an image beside a title in a horizontal row, bound from ImageTextSnippetDataType35. Init
 * inflates the layout, caches the border width and sets the padding. setData then loads the image
 * and title, enables taps, saves the item and finally rebuilds the background from that saved
 * item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.rv.support.DataBinder

import kotlinx.android.synthetic.main.layout_image_text_snippet_type_35.view.*

class ZImageTextSnippetType35 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<ImageTextSnippetDataType35> {

    private var strokeWidth: Int = 0

    private var snippetData: ImageTextSnippetDataType35? = null

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_35, this)
        strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)
        initViews()
    }

    private fun initViews() {
        orientation = HORIZONTAL
        image.aspectRatio = 1f
        clipChildren = false
        val padding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        // The left padding uses the macro spacing, while top, right and bottom all share the
        // page-side spacing.
        setPadding(
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
            padding,
            padding,
            padding
        )
    }

    override fun setData(data: ImageTextSnippetDataType35?) {
        // A null item changes nothing, so the view keeps showing whatever it was last bound to.
        data ?: return
        image.loadImageOrHide(data.imageData)
        bannerTitle.bindZTextData(
            ZTextData.create(
                type = 13,
                prefixText = data.titleData?.prefixText,
                suffixText = data.titleData?.suffixText,
                colorResId = R.color.sushi_grey_800
            )
        )
        // Falls back to a single line when the title data or its maxLines is missing.
        bannerTitle.maxLines = data.titleData?.maxLines ?: 1

        // Taps are enabled only when the item has a click action, and the listener passes the
        // whole item to the interaction, if one is set.
        if (data.clickAction != null) {
            isClickable = true
            setOnClickListener {
                interaction?.onClick(data)
            }
        } else {
            isClickable = false
        }
        // This must be stored before updateBackground runs, because that method reads only this
        // field.
        snippetData = data

        updateBackground()
    }

    private fun updateBackground() {
        // With no background colour the view gets no background at all, so no border is drawn
        // either.
        if (snippetData?.bgColor == null) {
            background = null
            return
        }
        // A rounded item uses its own radius, or the mini spacing when it has none, while any
        // other corner type gets the femto spacing.
        val cornerRadius = if (snippetData?.cornerType == CornerType.ROUNDED) {
            snippetData?.cornerRadius ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                .toFloat()
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto).toFloat()
        }
        // If a colour can't be resolved from the data, grey 100 is used, both for the fill and for
        // the border.
        val bgColor = context?.getColorFromData(snippetData?.bgColor) ?: ContextCompat.getColor(
            context,
            R.color.sushi_grey_100
        )
        val strokeColor = context?.getColorFromData(snippetData?.borderColor) ?: ContextCompat.getColor(
            context,
            R.color.sushi_grey_100
        )
        setRoundedBackground(
            color = bgColor,
            cornerRadius = cornerRadius,
            borderColor = strokeColor,
            strokeWidth = strokeWidth
        )
    }
}
