/*
 * Renders one tappable bill line in the cart: a link-styled title that reports taps, a current
 * price, and an optional struck-through original price. The constructor looks up the three child
 * views once, and bind fills them from a CartClickableBillItemData each time the row is shown, so
 * the next bind fully overwrites a recycled row. Taps on the title go to the listener with the
 * item's title, type and popup data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickableBillItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZLinkButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.zdatakit.accessibility.setTalkbackText

class CartClickableBillItemViewHolder(
    itemView: View,
    val cartClickableBillItemClickListener: CartClickableBillItemClickListener
) : RecyclerView.ViewHolder(itemView) {

    private var titleButton: ZLinkButton
    private var originalPriceView: ZTextView
    private var priceView: ZTextView

    init {
        titleButton = itemView.findViewById(R.id.title)
        originalPriceView = itemView.findViewById(R.id.original_price)
        priceView = itemView.findViewById(R.id.price)
    }

    fun bind(cartBillItemData: CartClickableBillItemData) {
        // Title
        titleButton.setLinkText(cartBillItemData.title)
        titleButton.setLinkColor(cartBillItemData.titleColor)
        titleButton.setLinkUnderlineColor(cartBillItemData.titleColor)
        titleButton.setTalkbackText(ResourceUtils.getString(R.string.accessibility_cart_bill_item_action, cartBillItemData.title))
        // The click handler is replaced on each bind, so a recycled row reports the data of its
        // latest bind, not an earlier one.
        titleButton.setOnClickListener {
            cartClickableBillItemClickListener.onBillItemClick(cartBillItemData.title, cartBillItemData.billItemType, cartBillItemData.popupData)
        }

        // Costs
        if (TextUtils.isEmpty(cartBillItemData.originalCost)) {
            priceView.text = cartBillItemData.cost
            priceView.setTextColor(cartBillItemData.costColor)
            priceView.setTextViewType(mapCostTextType(cartBillItemData.billItemType))
            // Hiding the view here also hides any strike flag left from an earlier bind, because
            // this code only ever adds that flag and never clears it.
            originalPriceView.visibility = View.GONE

        } else {
            // With strikeout
            priceView.text = cartBillItemData.cost
            priceView.setTextColor(cartBillItemData.costColor)
            priceView.setTextViewType(mapCostTextType(cartBillItemData.billItemType))

            originalPriceView.visibility = View.VISIBLE
            // The OR keeps the view's other paint flags while adding the strike-through.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.setTextColor(cartBillItemData.originalCostColor)
            originalPriceView.text = cartBillItemData.originalCost
            originalPriceView.setTextViewType(mapOriginalCostTextType(cartBillItemData.billItemType))
        }

        // Background
        itemView.setBackgroundColor(cartBillItemData.bgColor)
    }

    // Every bill item type uses the same text view type for its cost
    private fun mapCostTextType(billItemType: String): Int {
        return 13
    }

    // Every bill item type uses the same text view type for its original cost
    private fun mapOriginalCostTextType(billItemType: String): Int {
        return 12
    }

    interface CartClickableBillItemClickListener {
        fun onBillItemClick(title: String, billItemType: String, popupData: ArrayList<OrderItem>)
    }

}
