/*
 * Holds the cart-side rules for a gold membership offer. It decides which gold-applicable unit
 * becomes free, computes costs before and after that discount, and moves the cart's gold state
 * between hidden, visible, in-progress, completed and removed states. Most state decisions share
 * one eligibility test: at least two gold-applicable units and a cart total of at least the
 * maximum discount amount. applyGoldDiscount writes quantityCalculatedFreeAfterGold and
 * costAfterApplyingGold onto items, and getTotalCostAfterGold and isGoldSavingApplied read
 * costAfterApplyingGold, so they depend on a prior discount pass. notifyGoldChange turns a state
 * change into applied or removed callbacks.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.OrderGoldData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper

object GoldCartCalculator {

    /**
     * Worked example with sorted items A (qty 1, unit 300) and B (qty 2, unit 200) and a max of
     * 150. A counts one unit and gets no free unit, so A's cost stays 300. B's first unit sees
     * countedQuantity == 1 and is freed, giving a discount of min(200, 150) = 150, so B's cost
     * becomes 400 - 150 = 250.
     */
    fun applyGoldDiscount(
        cart: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double
    ) {
        val goldItems = getGoldApplicableItems(cart)
        // Which unit counts as second depends on the order sortByUnitCostDesc leaves the list in.
        MenuCartHelper.sortByUnitCostDesc(goldItems)
        // The second gold applicable unit in sorted order is the one made free
        var isFreeItemFound = false
        // Counts units already passed over. An item with quantity 0 has an empty 1..0 range and
        // adds nothing.
        var countedQuantity = 0
        for (orderItem in goldItems) {
            var itemFree = 0
            if (!isFreeItemFound) {
                for (i in 1..orderItem.quantity) {
                    if (countedQuantity == 1) {
                        isFreeItemFound = true
                        itemFree = 1
                        break
                    }
                    countedQuantity++
                }
            }
            // Every gold item is reset on each pass, so items after the free unit get 0 free and
            // full cost.
            orderItem.quantityCalculatedFreeAfterGold = itemFree
            var itemDiscount = itemFree * orderItem.unit_cost
            // The free unit's discount is capped at maxDiscountAmount. For example, unit 250 with
            // max 150 gives a discount of 150.
            itemDiscount = if (itemDiscount > maxDiscountAmount) maxDiscountAmount else itemDiscount
            orderItem.costAfterApplyingGold = orderItem.unit_cost * orderItem.quantity - itemDiscount
        }
    }

    private fun getGoldApplicableItems(selectedItems: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> {
        return MenuCartHelper.flattenCart(selectedItems)
            .filter { it.isGoldApplicable }
            .let { ArrayList(it) }
    }

    // Returns null when the state does not change
    fun nextGoldState(
        currentGoldStateData: Pair<GoldState, Int>?,
        items: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double,
        isRemovedDueToSACT: Boolean
    ): GoldState? {
        // Only the GoldState part of the pair is read. Null, UNLOCK_IN_PROGRESS, ADD_MEMBERSHIP
        // and any unlisted state fall to the else branch and return null.
        val isCartEligible = isUnlockEligible(items, maxDiscountAmount)
        return when (currentGoldStateData?.first) {
            GoldState.UNLOCK_HIDDEN -> {
                if (isCartEligible) GoldState.UNLOCK_VISIBLE else null
            }
            GoldState.UNLOCK_VISIBLE -> {
                if (!isCartEligible) GoldState.UNLOCK_HIDDEN else null
            }
            // In both unlocked states the removal flag is checked before eligibility, so a removal
            // wins even when the cart is eligible.
            GoldState.UNLOCK_COMPLETED -> {
                when {
                    isRemovedDueToSACT -> GoldState.UNLOCK_REMOVED_DUE_TO_SALT
                    !isCartEligible -> GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                    else -> null
                }
            }
            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN -> {
                when {
                    isRemovedDueToSACT -> GoldState.UNLOCK_REMOVED_DUE_TO_SALT
                    isCartEligible -> GoldState.UNLOCK_COMPLETED
                    else -> null
                }
            }
            // The state stays removed while the flag is set. Once the flag clears, it returns to
            // completed or completed-but-hidden depending on eligibility.
            GoldState.UNLOCK_REMOVED_DUE_TO_SALT -> {
                when {
                    !isRemovedDueToSACT && isCartEligible -> GoldState.UNLOCK_COMPLETED
                    !isRemovedDueToSACT && !isCartEligible -> GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun isUnlockEligible(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double
    ): Boolean {
        // The total covers every item, gold or not, with no plan cost. For example, two gold units
        // with a cart total of 180 and a max of 150 is eligible, but a total of 120 is not.
        val goldQty = getGoldApplicableQuantity(selectedItems)
        val totalCost = getTotalCost(selectedItems, null)
        return goldQty >= 2 && totalCost >= maxDiscountAmount
    }

    fun computeGoldState(
        goldState: GoldState,
        taskStatus: Int,
        taskType: Int
    ): GoldState {
        // Only these task types move the state. Any other type returns goldState unchanged.
        return when (taskType) {
            0, 1, 2, 4, 8, 9 -> {
                advanceProgress(goldState, taskStatus)
            }
            else -> goldState
        }
    }

    /**
     * Visible moves to in progress, and in progress becomes completed for status 0 or 2 and
     * visible otherwise. A task result on a completed state moves it back to visible, or hidden if
     * it was completed-but-hidden.
     */
    private fun advanceProgress(state: GoldState, taskStatus: Int): GoldState {
        return when (state) {
            GoldState.UNLOCK_VISIBLE ->
                GoldState.UNLOCK_IN_PROGRESS

            GoldState.UNLOCK_COMPLETED ->
                GoldState.UNLOCK_VISIBLE

            GoldState.UNLOCK_COMPLETED_BUT_HIDDEN ->
                GoldState.UNLOCK_HIDDEN

            GoldState.UNLOCK_IN_PROGRESS -> {
                when (taskStatus) {
                    0, 2 ->
                        GoldState.UNLOCK_COMPLETED

                    else ->
                        GoldState.UNLOCK_VISIBLE
                }
            }
            else -> state
        }
    }

    fun getGoldStateForPlan(
        result: GoldPlanResult?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double
    ): GoldState {
        // Without a plan result the state is ADD_MEMBERSHIP regardless of the cart's contents.
        return when {
            hasPlan(result) -> {
                if (isUnlockEligible(selectedItems, maxDiscountAmount)) {
                    GoldState.UNLOCK_VISIBLE
                } else {
                    GoldState.UNLOCK_HIDDEN
                }
            }
            else -> GoldState.ADD_MEMBERSHIP
        }
    }

    fun isGoldUnlocked(state: GoldState?): Boolean {
        return state == GoldState.UNLOCK_COMPLETED
                || state == GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
    }

    fun getTotalCost(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?
    ): Double {
        val orderItems = MenuCartHelper.flattenCart(selectedItems)
        // Sums each item's stored total_cost. A plan result's cost is added on top when one is
        // given.
        val itemsCost = orderItems.sumOf { it.total_cost }
        return if (goldPlanResult != null) itemsCost + goldPlanResult.cost else itemsCost
    }

    private fun getTotalCostAfterGold(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        goldPlanResult: GoldPlanResult?
    ): Double {
        val orderItems = MenuCartHelper.flattenCart(selectedItems)
        // Gold items contribute costAfterApplyingGold, which only applyGoldDiscount sets, so this
        // total is meant to be read after a discount pass.
        val itemsCost = orderItems.sumOf { orderItem ->
            if (orderItem.isGoldApplicable) orderItem.costAfterApplyingGold else orderItem.total_cost
        }
        return if (goldPlanResult != null) itemsCost + goldPlanResult.cost else itemsCost
    }

    fun getGoldSavings(
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double
    ): Double {
        // Order matters: the full cost is read first, then the discount pass writes
        // costAfterApplyingGold, then the discounted total is read. For example, A (1×300) and B
        // (2×200) with a max of 150 give 700 - 550 = 150 in savings.
        val beforeCost = getTotalCost(selectedItems, null)
        applyGoldDiscount(selectedItems, maxDiscountAmount)
        val afterCost = getTotalCostAfterGold(selectedItems, null)
        return beforeCost - afterCost
    }

    fun findMatchingStateData(
        orderGoldData: OrderGoldData?,
        currentGoldState: GoldState?
    ): OrderGoldStateData? {
        // UNLOCK_REMOVED_DUE_TO_SALT borrows the UNLOCK_VISIBLE entry. The first entry whose
        // stateType equals the state's state value is returned.
        val state =
            if (currentGoldState == GoldState.UNLOCK_REMOVED_DUE_TO_SALT) GoldState.UNLOCK_VISIBLE else currentGoldState
        return orderGoldData?.states?.firstOrNull { state?.state == it.stateType }
    }

    fun getGoldApplicableQuantity(selectedItems: HashMap<String, ArrayList<OrderItem>>): Int {
        // Sums quantities straight from the map values rather than going through flattenCart.
        return selectedItems.values.sumOf { items ->
            items.filter { it.isGoldApplicable }.sumOf { it.quantity }
        }
    }

    fun isGoldSavingApplied(orderItem: OrderItem): Boolean {
        // True only after a discount pass has lowered this gold item's cost below its total_cost.
        return orderItem.isGoldApplicable && orderItem.costAfterApplyingGold < orderItem.total_cost
    }

    fun createMembershipItem(goldPlanResult: GoldPlanResult?): OrderItem? {
        val currentGoldPlanResult = goldPlanResult ?: return null
        // Builds a single-unit line whose item_id is the plan id and whose unit and total cost are
        // both the plan cost.
        return OrderItem().apply {
            quantity = 1
            item_id = currentGoldPlanResult.planId.toString()
            unit_cost = currentGoldPlanResult.cost
            type = "gold_membership"
            total_cost = quantity * unit_cost
        }
    }

    fun getInitialGoldState(
        orderGoldData: OrderGoldData?,
        selectedItems: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double,
        hasGoldPlanResult: Boolean,
        isGoldApplied: Boolean
    ): GoldState? {
        val isEligible = isUnlockEligible(selectedItems, maxDiscountAmount)
        return when {
            // The server's initial state is used only when both initialState and states are
            // non-empty. For example, ADD_MEMBERSHIP with a plan result, gold applied and an
            // ineligible cart becomes UNLOCK_COMPLETED_BUT_HIDDEN.
            !orderGoldData?.initialState.isNullOrEmpty() && !orderGoldData?.states.isNullOrEmpty() -> {
                when (val initialState = GoldState.getState(orderGoldData?.initialState)) {
                    GoldState.UNLOCK_HIDDEN -> {
                        if (isEligible) GoldState.UNLOCK_VISIBLE else GoldState.UNLOCK_HIDDEN
                    }
                    GoldState.UNLOCK_COMPLETED -> {
                        if (isEligible) GoldState.UNLOCK_COMPLETED else GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                    }
                    GoldState.ADD_MEMBERSHIP -> when {
                        !hasGoldPlanResult -> GoldState.ADD_MEMBERSHIP
                        isGoldApplied && isEligible -> GoldState.UNLOCK_COMPLETED
                        isGoldApplied && !isEligible -> GoldState.UNLOCK_COMPLETED_BUT_HIDDEN
                        !isGoldApplied && isEligible -> GoldState.UNLOCK_VISIBLE
                        !isGoldApplied && !isEligible -> GoldState.UNLOCK_HIDDEN
                        else -> GoldState.ADD_MEMBERSHIP
                    }
                    else -> initialState
                }
            }
            // With states but no initialState the choice rests on eligibility alone, and with no
            // states the result is null.
            !orderGoldData?.states.isNullOrEmpty() -> {
                if (isEligible) GoldState.UNLOCK_VISIBLE else GoldState.UNLOCK_HIDDEN
            }
            else -> null
        }
    }

    fun notifyGoldChange(
        oldGoldState: GoldState?,
        newGoldState: GoldState?,
        goldApplied: () -> Unit,
        goldRemoved: () -> Unit
    ) {
        // Only the two completed states count as unlocked. For example, UNLOCK_VISIBLE →
        // UNLOCK_COMPLETED calls goldApplied, while UNLOCK_COMPLETED → UNLOCK_COMPLETED_BUT_HIDDEN
        // calls neither callback.
        val wasGoldUnlocked = isGoldUnlocked(oldGoldState)
        val isGoldUnlocked = isGoldUnlocked(newGoldState)
        when {
            !wasGoldUnlocked && isGoldUnlocked -> goldApplied.invoke()
            wasGoldUnlocked && !isGoldUnlocked -> goldRemoved.invoke()
        }
    }

    fun shouldApplyGold(
        cart: HashMap<String, ArrayList<OrderItem>>,
        maxDiscountAmount: Double,
        isAlreadyUnlocked: Boolean,
        canApplyGold: Boolean
    ): Boolean {
        // All three must hold: not yet unlocked, cart eligible, and the caller allows applying.
        return !isAlreadyUnlocked && isUnlockEligible(cart, maxDiscountAmount) && canApplyGold
    }

    fun hasPlan(result: GoldPlanResult?): Boolean {
        return result != null
    }
}
