/*
 * Shows one gold plan section in the cart as a title, subtitle, price and optional action button,
 * and reports taps through CartPlanActionListener. Setting planSection drives binding, because the
 * setter stores the section and redraws every view. The click listeners are wired once at
 * construction and read planSection when tapped, so they always act on the latest section.
 */
package com.library.zomato.ordering.menucart.gold.views

import com.library.zomato.ordering.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.gold.data.CartGoldPlanSection
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode

class CartGoldPlanViewHolder(
    itemView: View,
    private val actionListener: CartPlanActionListener?
) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView? = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    private val priceView: ZTextView? = itemView.findViewById(R.id.price)
    private val actionButton: ZButton? = itemView.findViewById(R.id.action_button)

    var planSection: CartGoldPlanSection? = null
        set(value) {
            field = value
            bindViews()
        }

    init {
        actionButton?.setOnClickListener { notifyAction(planSection?.buttonData?.clickAction) }
        // Subtitle taps forward the click action of the subtitle's suffix icon. A null action is
        // still passed to the listener.
        subtitleView?.setOnClickListener { notifyAction(planSection?.subtitleData?.suffixIcon?.clickAction) }
    }

    private fun notifyAction(data: ActionItemData?) {
        actionListener?.onAction(data)
    }

    private fun bindViews() {
        titleView.bindZTextData(ZTextData.create(type = 24, textData = planSection?.titleData, textColorAttr = android.R.attr.textColorPrimary))
        subtitleView.bindZTextData(ZTextData.create(type = 23, textData = planSection?.subtitleData, textColorAttr = android.R.attr.textColorSecondary))
        priceView.bindZTextData(ZTextData.create(type = 13, textData = planSection?.priceData, textColorAttr = android.R.attr.textColorPrimary))

        actionButton?.run {
            // With no buttonData the button is set to GONE and takes no layout space. Otherwise
            // every button attribute is set again on each bind, which keeps recycled holders from
            // showing stale state.
            planSection?.buttonData?.let {
                setSuffixIcon(this, it.suffixIcon?.code)
                text = it.text
                // Falls back to ColorData("500", "red") when the button has no color.
                setButtonColorData(it.color ?: ColorData("500", "red"))
                buttonType = getButtonTypeCode(it.type)
                buttonDimension = it.size.getButtonSizeCode()
                // Only the value 1 disables the button, and any other value leaves it enabled.
                isEnabled = it.isActionDisabled != 1
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    interface CartPlanActionListener {
        fun onAction(data: ActionItemData?)
    }
}
