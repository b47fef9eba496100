/*
 * Binds one cart dish row. It shows the name and the choice text, and the price, which is reduced
 * with the original struck through when a discount applies. A quantity stepper forwards taps to
 * the listener. Each bind installs a new stepper listener, so a recycled holder reports its
 * current item. The adapter position is read at tap time, not at bind time.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.molecules.ZStepper

/**
 * One dish of the cart: name, customisations, price (struck-through original when a discount
 * applies) and a stepper that reports changes to the listener with the adapter position.
 */
class CartOrderItemViewHolder(itemView: View, private val listener: CartItemListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Implemented by the screen; the holder calls only onIncrement and onDecrement.
     */
    interface CartItemListener {
        fun onIncrement(orderItem: OrderItem, position: Int)
        fun onDecrement(orderItem: OrderItem, position: Int)
        fun onItemMessage(title: String, message: String)
    }

    /**
     * The views are looked up once per holder and reused across binds.
     */
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val priceView: ZTextView = itemView.findViewById(R.id.price)
    private val originalPriceView: ZTextView = itemView.findViewById(R.id.original_price)
    private val stepper: ZStepper = itemView.findViewById(R.id.stepper)

    fun bind(data: CartOrderItemData) {
        val orderItem = data.orderItem
        titleView.text = orderItem.item_name
        subtitleView.text = orderItem.choice_text
        // TextUtils.isEmpty treats null as empty, so a dish with no choices hides the subtitle.
        subtitleView.visibility = if (TextUtils.isEmpty(orderItem.choice_text)) View.GONE else View.VISIBLE

        val totalCost = orderItem.total_cost
        // Both the flag and a positive percentage are needed. The shown price is the total cost
        // multiplied by one minus the percentage over 100.
        if (data.discountApplicable && data.discountPercentage > 0) {
            priceView.text = OrderUtils.formatPrice(data.currency, totalCost * (1 - data.discountPercentage / 100), data.currencySuffix)
            originalPriceView.text = OrderUtils.formatPrice(data.currency, totalCost, data.currencySuffix)
            // The strike flag is added to the existing paint flags.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.visibility = View.VISIBLE
        } else {
            priceView.text = OrderUtils.formatPrice(data.currency, totalCost, data.currencySuffix)
            originalPriceView.visibility = View.GONE
        }
        // Hiding the price is decided apart from the discount, so a discount can be computed but
        // not shown.
        priceView.visibility = if (data.showTotalPrice) View.VISIBLE else View.GONE

        // The stepper starts from the item's current quantity.
        stepper.count = orderItem.quantity
        // This replaces the listener from any earlier bind.
        stepper.setStepperInterface(object : ZStepper.StepperListener {
            override fun onAdd() {
                // adapterPosition is read when the tap happens, so the position is current after
                // rows move.
                listener?.onIncrement(data.orderItem, adapterPosition)
            }

            override fun onRemove() {
                listener?.onDecrement(data.orderItem, adapterPosition)
            }

            // Reaching the stepper's maximum is ignored here.
            override fun onMaxReached() {
            }
        })
    }
}
