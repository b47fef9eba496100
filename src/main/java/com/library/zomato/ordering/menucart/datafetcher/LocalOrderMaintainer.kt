/*
 * Keeps one local Order that mirrors the last calculated cart and lets callers patch parts of it
 * between calculations. syncWith copies the server's billing lists. Tip, on-time-or-free, dishes
 * and gold membership are changed only through their dedicated methods, which syncWith does not
 * touch. utility wraps this same Order instance, so its reads reflect the latest mutation.
 * getCleanedUpOrder returns whatever MenuCartHelper.applyFreeDishRules yields for that order.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.helpers.GoldCartCalculator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.order.OrderItemFilter
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.getOrNull

/**
 * A single source of truth class that stores relevant cart data at one place.
 *
 * It's a local representation of the already calculated order.
 */
class LocalOrderMaintainer {

    /**
     * Never reassigned; every method mutates this instance in place.
     */
    private val order: Order = Order()
    val utility: LocalOrderUtility = LocalOrderUtility(order)

    fun syncWith(updatedOrder: Order) {
        // Most lists pass through OrderItemFilter.filterSendable. The payment page, popup,
        // subtotal summary popup and cancellation popup items, along with alternate_total, are
        // taken as is.
        order.subtotal2 = OrderItemFilter.filterSendable(updatedOrder.subtotal2)
        order.salt_discounts = OrderItemFilter.filterSendable(updatedOrder.salt_discounts)
        order.voucher_discounts = OrderItemFilter.filterSendable(updatedOrder.voucher_discounts)
        order.taxes = OrderItemFilter.filterSendable(updatedOrder.taxes)
        order.charges = OrderItemFilter.filterSendable(updatedOrder.charges)
        order.total = OrderItemFilter.filterSendable(updatedOrder.total)
        order.taxesAndCharges = OrderItemFilter.filterSendable(updatedOrder.taxesAndCharges)
        order.restaurantTotal = OrderItemFilter.filterSendable(updatedOrder.restaurantTotal)
        order.misc = OrderItemFilter.filterSendable(updatedOrder.misc)
        order.paymentPageItems = updatedOrder.paymentPageItems
        order.popUpItems = updatedOrder.popUpItems
        order.subtotal_summary = OrderItemFilter.filterSendable(updatedOrder.subtotal_summary)
        order.subtotalSummaryPopupItems = updatedOrder.subtotalSummaryPopupItems
        order.cancellationPopUpItems = updatedOrder.cancellationPopUpItems
        order.loyalty_burn = OrderItemFilter.filterSendable(updatedOrder.loyalty_burn)
        order.loyalty_earn = OrderItemFilter.filterSendable(updatedOrder.loyalty_earn)
        order.cart_info_text = OrderItemFilter.filterSendable(updatedOrder.cart_info_text)
        order.salt_dish_discount = OrderItemFilter.filterSendable(updatedOrder.salt_dish_discount)
        order.donations = OrderItemFilter.filterSendable(updatedOrder.donations)
        order.alternate_total = updatedOrder.alternate_total
    }

    fun clearTipData() {
        order.tip?.clear()
    }

    fun clearOTOFData() {
        order.on_time_or_free?.clear()
    }

    /**
     * Changes only the first subtotal2 entry and sets total and unit cost alike; a null or empty
     * list is left unchanged. For example, 120.0 makes both costs 120.0.
     */
    fun updateSubTotal2(updatedValue: Double) {
        order.subtotal2?.let {
            if (it.isNotEmpty() && it[0] != null) {
                it[0].total_cost = updatedValue
                it[0].unit_cost = updatedValue
            }
        }
    }

    fun addTip(tipValue: Double) {
        // Clearing first leaves exactly one tip entry, so repeated calls replace a tip rather than
        // stack it.
        order.tip.clear()
        val tipItem = OrderItem().apply {
            quantity = 0
            total_cost = tipValue
            unit_cost = tipValue
            type = "tip"
            item_name = "Order Tip"
        }

        order.tip.add(tipItem)
    }

    fun addOTOF(otofValue: Double, itemName: String, withItem: Boolean) {
        order.on_time_or_free.clear()
        val otofItem = OrderItem().apply {
            // withItem sets the quantity, 1 when true and 0 when false, while both costs carry
            // otofValue.
            quantity = if (withItem) 1 else 0
            total_cost = otofValue
            unit_cost = otofValue
            type = "on_time_or_free"
            item_name = itemName
        }

        order.on_time_or_free.add(otofItem)
    }

    fun updateDishes(selectedItems: HashMap<String, ArrayList<OrderItem>>) {
        // Replaces the dishes list wholesale with the flattened selection map.
        val dishes = MenuCartHelper.flattenCart(selectedItems)
        order.dishes = dishes
    }

    fun updateGoldMemberShip(goldPlanResult: GoldPlanResult?) {
        // Clearing first means a null plan removes any membership item and a non-null plan leaves
        // exactly one.
        order.gold_membership.clear()
        goldPlanResult?.let {
            order.gold_membership.add(GoldCartCalculator.createMembershipItem(it))
        }
    }

    fun updateDonationItem(insertItem: Boolean) : Boolean {
        // Returns true whenever donations is non-empty, even if the first entry's type is not
        // "donations" and nothing changes. For example, insertItem true sets that entry's quantity
        // to 0 and false sets it to 1.
        val shouldUpdate = !ListUtils.isEmpty(order.donations)
        if (shouldUpdate) {
            if (order.donations.getOrNull(0)?.type == "donations") {
                order.donations.getOrNull(0)?.quantity =
                    if (insertItem) 0 else 1
            }
        }
        return shouldUpdate
    }

    /**
     * useAlternateTotal is passed straight to MenuCartHelper.applyFreeDishRules along with the
     * shared order.
     */
    fun getCleanedUpOrder(useAlternateTotal: Boolean) =
        MenuCartHelper.applyFreeDishRules(order, false, useAlternateTotal)
}
