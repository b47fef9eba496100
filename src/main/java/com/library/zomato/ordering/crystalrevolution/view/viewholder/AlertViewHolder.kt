/*
 * Fills a prebuilt alert view from an AlertData: an image, or an icon glyph when there is no
 * image, a title, a message and up to three action buttons. The constructor gives the root view a
 * rounded white background once, and bind can then be called with each new AlertData, setting
 * visibility element by element. Each action that is present shows its button, styles it through
 * bindButton, and on click forwards its clickAction to the listener and may send tracking. A
 * button with a prefix or suffix icon gets its label from setButtonText, which swaps placeholders
 * for icon glyphs.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.graphics.Color
import android.view.View
import com.library.zomato.ordering.crystalrevolution.data.snippets.AlertData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.SpannedTextBuilder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.loadImageOrHide

class AlertViewHolder(private val itemView: View, private val communicator: GoldSnippetActionListener) {
    init {
            ViewUtils.setRoundedBackground(
                itemView, ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.corner_radius)
            )

    }

    fun bind(alertData: AlertData?) {
        // A null alertData or a null image both fall into the run branch. When an image is
        // present, the icon view is not touched and keeps whatever state it had.
        alertData?.image?.let {
            itemView.findViewById<ZRoundedImageView>(R.id.alert_image)
                .loadImageOrHide(alertData.image)
        } ?: run {
            itemView.findViewById<ZIconFontTextView>(R.id.popup_icon)?.let { iconView ->
                iconView.text = alertData?.icon?.code
                // Falls back to the accent color when the icon has no color or its color cannot be
                // resolved.
                iconView.setTextColor(
                    itemView.context.getColorFromData(alertData?.icon?.color) ?: itemView.context.getAccentColor()
                )
                // The icon is hidden when its code is null or blank. For example, a null alertData
                // leaves the text null, so the icon becomes GONE.
                iconView.visibility = if (iconView.text.isNullOrBlank()) View.GONE else View.VISIBLE
            }
        }
        itemView.findViewById<ZTextView>(R.id.popup_title)?.apply {
            // Title and message use the same text type and primary text color and differ only in
            // their text data.
            bindZTextData(
                ZTextData.Companion.create(
                    type = 25,
                    textColorAttr = android.R.attr.textColorPrimary,
                    textData = alertData?.title
                )
            )
        }
        itemView.findViewById<ZTextView>(R.id.popup_message)?.apply {
            bindZTextData(
                ZTextData.Companion.create(
                    type = 25,
                    textColorAttr = android.R.attr.textColorPrimary,
                    textData = alertData?.message
                )
            )
        }
        // The positive button reports to onSecondaryAction, not onPrimaryAction.
        alertData?.positiveAction?.let { buttonData ->
            itemView.findViewById<ZButton>(R.id.positive_button)?.apply {
                visibility = View.VISIBLE
                bindButton(this,buttonData)
                setOnClickListener {
                    communicator.onSecondaryAction(alertData.positiveAction?.clickAction)
                    // Tracking is sent after the listener callback and is skipped when the button
                    // disables click tracking.
                    if (!buttonData.disableClickTracking())InitProviderHolder.trackingProvider?.sendBatch(buttonData.trackingDataList)
                }
            }
        } ?: run {
            // A missing positive action hides both the button and separator1.
            itemView.findViewById<ZButton>(R.id.positive_button)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.separator1)?.visibility = View.GONE
        }
        alertData?.negativeAction?.let { buttonData ->
            itemView.findViewById<ZButton>(R.id.negative_button)?.apply {
                visibility = View.VISIBLE
                bindButton(this,buttonData)
                setOnClickListener {
                    // The negative button reports to onPrimaryAction.
                    communicator.onPrimaryAction(alertData.negativeAction?.clickAction)
                    if (!buttonData.disableClickTracking())InitProviderHolder.trackingProvider?.sendBatch(buttonData.trackingDataList)
                }
            }
        } ?: run {
            // A missing negative action hides both the button and separator2.
            itemView.findViewById<ZButton>(R.id.negative_button)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.separator2)?.visibility = View.GONE
        }
        alertData?.neutralAction?.let { buttonData ->
            itemView.findViewById<ZButton>(R.id.neutral_button)?.apply {
                visibility = View.VISIBLE
                bindButton(this,buttonData)
                setOnClickListener {
                    // The neutral button reports to onTertiaryAction.
                    communicator.onTertiaryAction(alertData.neutralAction?.clickAction)
                    if (!buttonData.disableClickTracking())InitProviderHolder.trackingProvider?.sendBatch(buttonData.trackingDataList)
                }
            }
        } ?: run {
            // A missing neutral action hides both the button and separator3.
            itemView.findViewById<ZButton>(R.id.neutral_button)?.visibility = View.GONE
            itemView.findViewById<View>(R.id.separator3)?.visibility = View.GONE
        }
    }

    fun bindButton(zButton: ZButton, buttonData: ButtonData) {
        // Only buttons with an icon get text built here. All other buttons are styled entirely by
        // zButton.bind.
        if (buttonData.prefixIcon != null || buttonData.suffixIcon != null) {
            // Solid buttons get white icons. Every other type takes the button's bgColor and falls
            // back to sushi_red_400 when that color is missing.
            val iconColor = if (buttonData.type.equals("solid")) {
                Color.WHITE
            } else {
                zButton.context.getColorFromData(buttonData.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_red_400)
            }

            setButtonText(
                text = buttonData.text,
                prefixIcon = buttonData.prefixIcon?.code,
                suffixIcon = buttonData.suffixIcon?.code,
                iconColor = iconColor,
                zButton = zButton
            )
            // Type and size are set after the text, since this path skips zButton.bind.
            zButton.setButtonType(getButtonTypeCode(buttonData.type))
            zButton.setButtonDimension(buttonData.size.getButtonSizeCode())
        } else {
            zButton.bind(buttonData)
        }    }

    fun setButtonText(
        text: String?,
        iconColor: Int,
        suffixIcon: String?,
        prefixIcon: String?,
        zButton: ZButton
    ) {
        // Each "$" in the text is replaced by the matching icon from iconList
        val finalText = StringBuilder()
        val iconList = ArrayList<String>()
        // The icons are added to iconList in the same order their placeholders appear in the text.
        // With prefix p, text Pay and suffix s, the result is "$ Pay $" with iconList [p, s]. With
        // only a suffix, it is "Pay $" with iconList [s].
        if (!prefixIcon.isNullOrEmpty()) {
            finalText.append("$")
            finalText.append(" ")
            iconList.add(prefixIcon)
        }
        // A null text is appended as an empty string.
        finalText.append(text.orEmpty())
        if (!suffixIcon.isNullOrEmpty()) {
            finalText.append(" ")
            finalText.append("$")
            iconList.add(suffixIcon)
        }

        // Icons are drawn at the sushi_textsize_300 dimension in pixels and tinted with iconColor.
        zButton.setText(
            SpannedTextBuilder.replacePlaceholders(
                zButton.context,
                finalText,
                iconList.toTypedArray(),
                null,
                null,
                false,
                zButton.context.getDimensionPixelOffset(com.zomato.ui.lib.R.dimen.sushi_textsize_300).toFloat(),
                iconColor
            )
        )
    }

}
