/*
 * Binds ButtonData to a SushiButton: the text (with an optional smaller subtext line or a dashed
 * underline), type, size, background, border and text colours, and icons at both ends.
 * updateFromData decides visibility first and calls bind only when there is text or an icon to
 * show. bind records the data in currentData. When a border or text colour lookup returns null,
 * the existing colour stays. A missing background instead falls back to red 500.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.FontUtils
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.button.UnderlineButtonData
import com.zomato.ui.lib.utils.CustomFontSpan
import com.zomato.ui.lib.utils.DashedUnderlineSpan
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.getUnderlineDashGap
import com.zomato.ui.lib.utils.isUnderlined
import com.zomato.ui.lib.utils.orEmpty

class ZButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
    defStyleRes: Int = 0
) : SushiButton(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Last non-null data passed to bind; null data leaves it unchanged.
     */
    var currentData: ButtonData? = null

    /**
     * Does nothing when the data is null or cannot be resolved to a colour.
     */
    fun setButtonColorData(data: ColorData?) {
        data?.let { context.getColorFromData(it) }?.let {
            setButtonColor(it)
        }
    }

    /**
     * Null data leaves the button untouched. With bindIcon false, both end drawables are cleared,
     * which drops icons from an earlier bind on a reused view.
     */
    fun bind(data: ButtonData?, suffixIconMarginResId: Int = R.dimen.dimen_0, bindIcon:Boolean = true) {
        data?.let { buttonData ->
            currentData = buttonData
            setButtonText(buttonData)
            contentDescription = buttonData.contentDescription
            setButtonType(getButtonTypeCode(buttonData.type))
            setButtonDimension(buttonData.size.getButtonSizeCode())
            setButtonColorData(buttonData.bgColor ?: ColorData("red", "500"))
            context.getColorFromData(buttonData.borderColor)?.let {
                setStrokeColor(ColorStateList.valueOf(it))
            }
            context.getColorFromData(buttonData.color)?.let {
                setTextColor(it)
            }

            if(bindIcon){
                setDrawableEnd(this, buttonData.suffixIcon?.code)
                setDrawablePrefix(this, buttonData.prefixIcon?.code)
            }else{
                setDrawableEnd(this, null)
                setDrawablePrefix(this, null)
            }

            // Set on every bind, including when icons are not bound.
            compoundDrawablePadding = context.getDimensionPixelOffset(suffixIconMarginResId)
        }
    }

    private fun setButtonText(buttonData: ButtonData) {
        val subText = buttonData.subtext

        // Subtext wins over underline styling when both are present.
        if(!subText.isNullOrEmpty()) {
            setText(buildTextWithSubtext(buttonData.text, buttonData.subtext, buttonData.color), TextView.BufferType.SPANNABLE)
        } else if (buttonData.isUnderlined()) {
            setText(buildUnderlinedText(buttonData.text, buttonData.underlineData), TextView.BufferType.SPANNABLE)
        } else {
            text = buttonData.text
        }
    }

    private fun buildUnderlinedText(text: String?, underlineData : UnderlineButtonData?): CharSequence {
        val builder = SpannableStringBuilder(text)

        // Text and dashes share one colour, falling back to the secondary text colour. Missing
        // dimensions fall back to 0.
        val textAndUnderlineColor = context.getColorFromData(underlineData?.color) ?: context.getSecondaryTextColor()
        val dashWidth = context?.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
        val dashGap = context?.resources?.getDimension(R.dimen.sushi_spacing_between) ?: 0f
        val defaultStrokeWidth = context?.resources?.getDimension(R.dimen.border_stroke_width) ?: 0f
        val dashGapVertical = context?.getUnderlineDashGap(underlineData) ?: 0f

        builder.setSpan(DashedUnderlineSpan(text.orEmpty() ,textAndUnderlineColor, dashWidth, dashGap, defaultStrokeWidth, dashGapVertical), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
       return SpannableString(builder)
    }


    fun updateFromData(data: ButtonData?, suffixIconMarginResId: Int = R.dimen.dimen_0) {
        // Hidden when there is neither text nor an icon to show
        val hideVisibility =
            (data?.text.isNullOrBlank() &&
                    data?.prefixIcon?.code.isNullOrBlank() &&
                    data?.suffixIcon?.code.isNullOrBlank())
        if (!hideVisibility) {
            bind(data, suffixIconMarginResId)
        }

        visibility = if (hideVisibility) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun buildTextWithSubtext(text: String?, subtext: String?, textColorData: ColorData?): CharSequence {
        if (subtext.isNullOrEmpty()) return text.orEmpty()

        // For text "Pay" and subtext "120", this builds "Pay", a newline, then "120". The span
        // covers only "120" in the regular font at three quarters of the current size, so 40 px
        // text gives 30 px subtext.
        val buttonTextWithSubtext = "$text\n$subtext"
        val builder = SpannableStringBuilder(buttonTextWithSubtext)

        val textColor = context.getColorFromData(textColorData) ?: Color.WHITE
        val typeface = FontUtils.getTypefaceFromAttr(context, R.attr.fontFamilyRegular)

        val textSize = getTextSize() * 0.75f

        builder.setSpan(
            CustomFontSpan(typeface, textColor, textSize),
            builder.indexOf(subtext),
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return SpannableString(builder)
    }

    /**
     * Recognised style strings, grouped as solid, text-like and outline buttons; nothing in this
     * class reads them.
     */
    companion object {
        val solidStyles = arrayOf("solid")
        val textStyles = arrayOf("text", "underline", "underlined")
        val outlineStyles = arrayOf("outline", "outlined")
    }
}
