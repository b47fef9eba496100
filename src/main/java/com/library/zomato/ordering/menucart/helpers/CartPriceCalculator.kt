/*
 * Computes cart prices for a cart kept as a map of item lists, walking items through
 * MenuCartHelper.flattenCart except in calculateDiscountTotal, which reads the map values itself.
 * The object holds no state, so each method depends only on its arguments. calculateSavings ties
 * the rest together: it takes the plain sum from sumTotalCost and the benefit-adjusted total from
 * calculateCartTotalWithGold. It then applies either the restaurant offer or the per-item
 * discounts and returns how far the result falls below the plain sum.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult

object CartPriceCalculator {

    /**
     * Each item adds one price, chosen in the order gold, then BOGO, then free dish, then
     * total_cost; without a benefit menu the gold price is never picked. The gold plan cost, when
     * given, is added once after the loop.
     */
    fun calculateCartTotalWithGold(
        cart: HashMap<String, ArrayList<OrderItem>>,
        goldResult: GoldPlanResult?,
        isBenefitAppliedMenu: Boolean
    ): Double {
        var totalCost = 0.0

        for (orderItem in MenuCartHelper.flattenCart(cart)) {
            if (isBenefitAppliedMenu) {
                if (orderItem.isGoldApplicable)
                    totalCost += orderItem.costAfterApplyingGold
                else if (orderItem.isBogoActive)
                    totalCost += orderItem.costAfterApplyingBogo
                else if ("free_dish" == orderItem.itemType) {
                    totalCost += orderItem.costAfterFree
                } else
                    totalCost += orderItem.total_cost
            } else if (orderItem.isBogoActive)
                totalCost += orderItem.costAfterApplyingBogo
            else if ("free_dish" == orderItem.itemType) {
                totalCost += orderItem.costAfterFree
            } else
                totalCost += orderItem.total_cost
        }
        if (goldResult != null) {
            totalCost += goldResult.cost
        }
        return totalCost
    }

    /**
     * Returns 0 when the menu already carries benefits or when there is no restaurant or offer, so
     * callers get no offer discount on a benefit menu.
     */
    fun getOfferDiscount(
        mRestaurant: Restaurant?,
        isBenefitAppliedMenu: Boolean
    ): Double {
        var discount = 0.0
        if (!isBenefitAppliedMenu && mRestaurant != null) {
            val offer = mRestaurant.getOffer()
            if (offer != null) {
                discount = offer.discountPercentage
            }
        }
        return discount
    }

    /**
     * Returns 0 for an empty cart; which item counts as first follows the order flattenCart
     * yields.
     */
    fun getFirstItemTotal(selectedItems: HashMap<String, ArrayList<OrderItem>>): Double {
        val firstItem = MenuCartHelper.flattenCart(selectedItems).firstOrNull()
        return firstItem?.total_cost ?: 0.0
    }

    fun calculateCartTotalWithBox(
        cart: HashMap<String, ArrayList<OrderItem>>,
        gold: GoldPlanResult?
    ): Double {
        var totalCost = 0.0

        for (item in MenuCartHelper.flattenCart(cart)) {
            // BOX combos are priced from costBeforeBox per unit, so 2 boxes at 150 add 300.
            if ("BOX" == item.comboType) {
                totalCost += item.costBeforeBox * item.quantity
            } else {
                totalCost += item.getTotal_cost()
            }

        }

        if (gold != null) {
            totalCost += gold.cost
        }

        return totalCost
    }

    private fun sumTotalCost(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        goldResult: GoldPlanResult?
    ): Double {
        var totalCost = 0.0
        for (orderItem in MenuCartHelper.flattenCart(selectedItems)) {
            totalCost += orderItem.total_cost
        }
        if (goldResult != null) {
            totalCost += goldResult.cost
        }
        return totalCost
    }

    fun calculateSavings(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        restaurant: Restaurant?
    ): Double {
        val discount: Double
        // Initial Cart Total
        val initialTotal = CartPriceCalculator.sumTotalCost(selectedItems, null)

        // Cart Total after applying menu level discounts
        val cartTotalBenefit = CartPriceCalculator.calculateCartTotalWithGold(selectedItems, null, false)
        val offerDiscount = CartPriceCalculator.getOfferDiscount(restaurant, false)
        // The offer value is used as a fraction: with a plain sum of 500, a benefit total of 450,
        // an offer of 0.1 and a minimum order of 300, the total becomes 405 and the savings 95.
        // Below the minimum, or with no offer, per-item discounts are taken off instead.
        val calculatedTotal = if (offerDiscount > 0 && cartTotalBenefit >= CartPriceCalculator.getMinOrderAmount(restaurant)) {
            (cartTotalBenefit * (1 - offerDiscount))
        } else {
            cartTotalBenefit - CartPriceCalculator.calculateDiscountTotal(selectedItems)
        }

        discount = initialTotal - calculatedTotal
        return discount
    }

    fun calculateDiscountTotal(cart: HashMap<String, ArrayList<OrderItem>>): Double {
        val discountTotal: Double
        var total = 0.0
        for (items in cart.values) {
            for (orderItem in items) {
                if (!TextUtils.isEmpty(orderItem.discountType)) {
                    // Percentage discounts scale total_cost by discountValue as a fraction, amount
                    // discounts multiply discountValue by quantity, and any other or empty type
                    // adds nothing.
                    if (orderItem.discountType.equals("percentage", ignoreCase = true)) {
                        total += orderItem.total_cost * orderItem.discountValue
                    } else if (orderItem.discountType.equals("amount", ignoreCase = true)) {
                        total += orderItem.getQuantity() * orderItem.discountValue
                    }
                }
            }
        }
        discountTotal = total

        return discountTotal
    }

    fun getMinOrderAmount(mRestaurant: Restaurant?): Double {
        // Falls back to 0 when the restaurant or its offer is null, which lets any total meet the
        // minimum.
        return mRestaurant?.getOffer()?.minOrderAmount ?: 0.0
    }
}
