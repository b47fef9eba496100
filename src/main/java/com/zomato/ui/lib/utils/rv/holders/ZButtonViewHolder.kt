/*
 * Binds a ZButtonItemRendererData to the single ZButton in a recycled row, styling it first and
 * then wiring its click. The button's colour comes from the item's buttonColor, falling back to
 * the theme's secondary text colour, and a staticColor overrides it for both the button and its
 * icons. Text and icons are applied in one of two ways: inline, where placeholder spans draw the
 * icons as part of the text, or as separate prefix and suffix icons. A click reports the item's
 * action to the listener and then clears the pressed state after a short delay.
 */
package com.zomato.ui.lib.utils.rv.holders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.utils.SpannedTextBuilder
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getSecondaryTextColor
import com.zomato.ui.lib.utils.rv.ActionListener
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZButtonViewHolder(itemView: View, val listener: ActionListener?) : RecyclerView.ViewHolder(itemView), DataBinder<Any> {
    val zButton = itemView.findViewById<ZButton>(R.id.zButton)

    override fun setData(data: Any?) {
        // Untyped DataBinder entry point: a null value passes the cast and is ignored by bindData,
        // but any other type throws ClassCastException.
        bindData(data as ZButtonItemRendererData?)
    }

    fun bindData(data: ZButtonItemRendererData?) {
        // With null data nothing is reset, so a recycled holder keeps showing the previous item's
        // button.
        data ?: return
        val zButtonData = data.zButtonItemData
        applyStyle(zButtonData)
        bindClick(zButtonData)
    }

    private fun applyStyle(data: ZButtonItemData) {
        applyLayout(data)
    }

    private fun applyLayout(data: ZButtonItemData) {
        // getColorFromData may yield null, for example when the item has no buttonColor, and the
        // secondary text colour is then used.
        val colorInt = zButton.context.getColorFromData(data.buttonColor) ?: zButton.context.getSecondaryTextColor()

        applyDimensions(zButton, colorInt, data)
    }


    private fun applyDimensions(button: ZButton, colorInt: Int, data: ZButtonItemData) {
        // A null widthType or heightType becomes WRAP_CONTENT, so an item that sets neither gets a
        // button sized to its content.
        val params = FrameLayout.LayoutParams(
            data.widthType ?: WRAP_CONTENT,
            data.heightType ?: WRAP_CONTENT
        )

        params.bottomMargin = button.context.getDimensionPixelOffset(data.layoutConfigData.marginBottom)
        params.topMargin = button.context.getDimensionPixelOffset(data.layoutConfigData.marginTop)
        params.marginStart = button.context.getDimensionPixelOffset(data.layoutConfigData.marginStart)
        params.marginEnd = button.context.getDimensionPixelOffset(data.layoutConfigData.marginEnd)


        button.layoutParams = params
        button.setButtonColor(colorInt)
        button.gravity = data.gravity

        // This runs after the first setButtonColor call, so a staticColor always wins over the
        // resolved colorInt.
        if (data.staticColor != null) {
            button.setButtonColor(data.staticColor!!)
        }

        // For example, if staticColor is red, the icons are red whatever buttonColor resolved to;
        // with no staticColor they take colorInt.
        val iconColor = data.staticColor ?: colorInt
        // In the inline path the icons become spans inside the button text, coloured with
        // iconColor; otherwise the text is set plainly and each icon code goes to the button's own
        // prefix and suffix icon setters.
        if (data.isIconContinuous) {
            setButtonText(data.text?.text, iconColor, data.suffixIcon?.code, data.prefixIcon?.code)
        } else {
            button.text = data.text?.text.orEmpty()
            button.setSuffixIcon(button, data.suffixIcon?.code)
            button.setPrefixIcon(button, data.prefixIcon?.code)
        }

        if (data.staticStrokeColor != null) {
            val colorStateList = ColorStateList.valueOf(data.staticStrokeColor!!)
            button.strokeColor = colorStateList
        }

        button.setButtonType(getButtonTypeCode(data.buttonType))
        button.setButtonDimension(data.buttonDimension.getButtonSizeCode())
        button.setPaddingRelative(
            button.context.getDimensionPixelOffset(data.layoutConfigData.paddingStart),
            button.context.getDimensionPixelOffset(data.layoutConfigData.paddingTop),
            button.context.getDimensionPixelOffset(data.layoutConfigData.paddingEnd),
            button.context.getDimensionPixelOffset(data.layoutConfigData.paddingBottom)
        )
        // A null isEnabled means enabled, so only an explicit false disables the button.
        button.isEnabled = data.isEnabled ?: true
    }

    /**
     * Builds a template in which each "$" is replaced, in order, by the next entry of icons. For
     * example, prefix "p", text "Pay" and suffix "s" give "$ Pay $" with icons [p, s]; with only a
     * suffix the template is "Pay $" with icons [s].
     */
    fun setButtonText(text: String?, iconColor: Int, suffixIcon: String?, prefixIcon: String?) {
        val icons = ArrayList<String>()
        val builder = StringBuilder()

        // Each "$" marks the position where the matching icon is drawn
        if (!prefixIcon.isNullOrEmpty()) {
            builder.append("$")
            builder.append(" ")
            icons.add(prefixIcon)
        }

        // A null text is appended as an empty string.
        builder.append(text.orEmpty())

        if (!suffixIcon.isNullOrEmpty()) {
            builder.append(" ")
            builder.append("$")
            icons.add(suffixIcon)
        }

        // Icons are drawn at the size of the sushi_textsize_300 dimension and in iconColor.
        zButton.text = SpannedTextBuilder.replacePlaceholders(zButton.context, builder, icons.toTypedArray(), null, null, false,
            defaultTextSize = zButton.context.getDimensionPixelOffset(R.dimen.sushi_textsize_300).toFloat(), defaultColor = iconColor)
    }

    private fun bindClick(data: ZButtonItemData) {
        zButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The action is forwarded only when both the item's action and the listener are
                // non-null; otherwise the click does nothing beyond the pressed-state reset.
                data.action?.let { listener?.onAction(it) }
                // Clears the pressed state 100 ms after the click.
                zButton.postDelayed(object : Runnable {
                    override fun run() {
                        zButton.isPressed = false
                    }
                }, 100)
            }
        })
    }
}
