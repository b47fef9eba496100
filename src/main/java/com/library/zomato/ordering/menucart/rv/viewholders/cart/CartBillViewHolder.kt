/*
 * Renders one line of the cart bill: a title, a price and, when originalCost is present, a
 * struck-through original price. The billItemType string is mapped by primaryTextType and
 * secondaryTextType to the type values passed to setTextViewType. A SAVINGS row also gets padded
 * content with a rounded background. The companion strings are the billItemType keys these
 * comparisons use. bind resets visibility, padding and backgrounds each time, so recycled rows
 * match their current item.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZTextView

class CartBillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused across binds.
     */
    private var titleView = itemView.findViewById<ZTextView>(R.id.title)
    private var originalPriceView = itemView.findViewById<ZTextView>(R.id.original_price)
    private var priceView = itemView.findViewById<ZTextView>(R.id.price)
    private var contentView = itemView.findViewById<View>(R.id.content)

    companion object {
        val grandTotal = "grand_total"
        val totalUser = "total_user"
        val subtotal2 = "subtotal2"

        val restaurantTotal = "restaurant_total"
        val voucherDiscount = "voucher_discount"
        val subtotal = "subtotal"
        val itemTotal = "item_total"
        val cancellationPenalty = "cancellation_penalty"
        val taxesAndCharges = "taxes_and_charges"
        val subtotalSummary = "subtotal_summary"
        val zomatoCredits = "zomato_credits"

        const val TOTAL_COST = "total_cost"
        private const val TAX = "tax"
        private const val DONATIONS = "donations"
        private const val SALT_DISCOUNT = "salt_discount"
        val SAVINGS = "savings"
        private val TOTAL = "total"

        const val REMAINING_FOR_DELIVERY = "remaining_for_delivery"
        const val GST = "gst"
        const val DISCOUNT = "discount"
        const val GOLD_SAVINGS = "gold_savings"
        const val AMOUNT_PAYABLE = "amount_payable"
        const val FINAL_TOTAL = "final_total"
        const val popupItemType = "popup"
    }

    fun bind(item: CartBillItemData) {

        titleView.text = item.title
        titleView.setTextColor(item.titleColor)
        titleView.setTextViewType(primaryTextType(item.billItemType))

        // A null or empty originalCost hides the original price view. Visibility is set again on
        // every bind, so a recycled row does not keep an old struck price.
        if (TextUtils.isEmpty(item.originalCost)) {
            priceView.text = item.cost
            priceView.setTextColor(item.costColor)
            priceView.setTextViewType(primaryTextType(item.billItemType))
            originalPriceView.visibility = View.GONE
        } else {
            priceView.text = item.cost
            priceView.setTextColor(item.costColor)
            priceView.setTextViewType(primaryTextType(item.billItemType))
            priceView.setTextViewType(primaryTextType(item.billItemType))

            originalPriceView.visibility = View.VISIBLE
            // The strike flag is ORed onto the existing paint flags, so the other flags are kept.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.setTextColor(item.originalCostColor)
            originalPriceView.text = item.originalCost
            originalPriceView.setTextViewType(secondaryTextType(item.billItemType))
        }

        // Kotlin == on String compares content, so any billItemType equal to "savings" takes this
        // branch.
        if (item.billItemType == SAVINGS) {

            // Page-side spacing horizontally and macro spacing vertically inset the savings text
            // inside its rounded box.
            contentView.setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            )
            ViewUtils.setRoundedBackground(
                contentView,
                item.bgColor,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat(),
                item.titleColor,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } else {
            // Non-savings rows clear both padding and background, so a holder recycled from a
            // savings row loses the box.
            contentView.setPadding(0, 0, 0, 0)
            contentView.background = null
        }

        // Rows flagged orderItemsSaving are transparent; every other row gets the
        // cart_bill_background colour.
        if (item.orderItemsSaving) {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.cart_bill_background))
        }
    }

    // Text style of the title and price for a bill item type
    private fun primaryTextType(type: String?): Int {
        // The checks run in order, and a null or unknown type falls through to 12. For example,
        // "grand_total" gives 25, "savings" gives 24, "total" gives 23 and "item_total" gives 12.
        // TOTAL ("total") is a separate key from "total_user" and "grand_total".
        return if (type == subtotal || type == subtotal2) {
            23
        } else if (type == SAVINGS) {
            24
        } else if (type == TOTAL) {
            23
        } else if (type == grandTotal) {
            25
        } else if (type == totalUser) {
            23
        } else
            12
    }

    // Text style of the struck-through original price for a bill item type
    private fun secondaryTextType(type: String?): Int {
        // Same mapping as primaryTextType except that SAVINGS gives 23 instead of 24, so a savings
        // row's struck price uses the same type as subtotal rows.
        return if (type == subtotal || type == subtotal2) {
            23
        } else if (type == SAVINGS) {
            23
        } else if (type == TOTAL) {
            23
        } else if (type == grandTotal) {
            25
        } else if (type == totalUser) {
            23
        } else
            12
    }
}
