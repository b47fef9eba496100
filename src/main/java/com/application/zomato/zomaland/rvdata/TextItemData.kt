package com.application.zomato.zomaland.rvdata

import com.zomato.ui.android.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Text row whose style comes from the index style; unknown indexes keep the base type with default
 * color.
 */
open class TextItemData(text: String, style: Int) : NitroTextViewRvData(), UniversalRvData, Serializable {
    /**
     * Same as the two-argument form, then sets alpha to textAlpha after styling.
     */
    constructor(text: String, style: Int, textAlpha: Float) : this(text, style) {
        alpha = textAlpha
    }

    var identifier = 0

    init {
        setText(text)
        applyTextStyle(style)
    }

    // maps a style index to a nitro text type, color and paddings
    private fun applyTextStyle(style: Int) {
        // Color resets to 0 first, so only the branches that set a color change it.
        setTextViewColor(0)
        when (style) {
            0 -> {
                nitroTextViewType = 0
            }
            1 -> {
                nitroTextViewType = 1
                setTextViewColor(3)
            }
            2 -> {
                nitroTextViewType = 2
                // Style 2 alone also gets top and bottom padding equal to the side padding.
                setTopPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding))
                setBottomPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding))
            }
            3 -> {
                nitroTextViewType = 14
            }
            4 -> {
                nitroTextViewType = 13
            }
            5 -> {
                nitroTextViewType = 9
                setTextViewColor(1)
            }
            6 -> nitroTextViewType = 7
            7 -> nitroTextViewType = 4
            8 -> {
                nitroTextViewType = 24
                setTextViewColor(1)
            }
            9 -> nitroTextViewType = 5
            10 -> {
                nitroTextViewType = 31
                setTextViewColor(1)
            }
            11 -> nitroTextViewType = 23
            else -> {
            }
        }
        // Every style, known or not, gets the same side padding.
        sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }
}
