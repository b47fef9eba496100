/*
 * Draws the user's personal details in the cart with an optional right-hand button. bind styles
 * the title and subtitle and hides the button when it has no text. Otherwise it attaches a
 * RightButtonClickListener that captures the action, this holder and the bound data. On a tap,
 * that listener first sends the button's tracking batch and then routes the action to one of the
 * two CartPersonalDetailsClickListener callbacks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.utils.bindZTextData

class CartPersonalDetailsViewHolder(itemView: View, private val cartPersonalDetailsClickListener: CartPersonalDetailsClickListener) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val rightButton: ZButton = itemView.findViewById(R.id.right_button)

    interface CartPersonalDetailsClickListener{
        fun onVerifyNumberAction(actionData: ActionData)
        fun onAddForSomeoneElse()
    }

    fun bind(data: CartUserInfoData) {
        titleView.bindZTextData(ZTextData.create(11, textData = data.title, colorResId = R.color.sushi_grey_500))
        subtitleView.bindZTextData(ZTextData.create(24, textData = data.subtitle, colorResId = R.color.sushi_color_black))

        val rightButtonData = data.rightButton
        // A button whose text is null, empty or only whitespace is hidden rather than shown blank.
        if (rightButtonData == null || rightButtonData.text.isNullOrBlank()) {
            rightButton.visibility = View.GONE
        } else {
            rightButton.bind(rightButtonData)
            rightButton.visibility = View.VISIBLE
            val clickAction = rightButtonData.clickAction
            // Without a click action the button is still shown but is made non-clickable.
            if (clickAction != null) {
                rightButton.isClickable = true
                rightButton.setOnClickListener(RightButtonClickListener(clickAction, this, data))
            } else {
                rightButton.isClickable = false
            }
        }
    }
    private class RightButtonClickListener(val actionItem: ActionItemData, val holder: CartPersonalDetailsViewHolder, val userInfo: CartUserInfoData): View.OnClickListener {
        override fun onClick(v: View) {
            // Tracking is sent on every tap, before and regardless of which branch below runs.
            InitProviderHolder.trackingProvider?.sendBatch(userInfo.rightButton?.trackingDataList)

            val clickActionData = actionItem.actionData
            // The cases are checked in order, so a VerifyPrimaryNumberActionData wins over the
            // action type. Any other action type produces only the tracking call above.
            when {
                clickActionData is VerifyPrimaryNumberActionData -> {
                    holder.cartPersonalDetailsClickListener.onVerifyNumberAction(clickActionData)
                }
                actionItem.actionType == "order_for_someone_else" -> {
                    holder.cartPersonalDetailsClickListener.onAddForSomeoneElse()
                }
            }
        }
    }
}
