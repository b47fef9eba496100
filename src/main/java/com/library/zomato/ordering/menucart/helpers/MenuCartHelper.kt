/*
 * Manages selection, pricing and display text for two kinds of item tree: menu items (ZMenuItem)
 * whose groups hold child items with selection flags and quantities, and cart entries (OrderItem)
 * kept in a map from item id to a list of entries. On the menu side, selectItem and
 * restoreSelection set selection flags across the whole tree and then compute totalPrice and
 * totalWeight, which count only selected branches. On the cart side, applyFreeDishRules builds a
 * new Order in which paid and free units of a dish become separate cloned entries, tagged by type
 * and sorted by total cost. Most functions change the objects passed in rather than returning
 * copies. The one shared state is a Gson instance built once and used by toJson.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.utils.OrderJsonSerializer
import com.library.zomato.ordering.utils.OrderUtils
import java.util.Arrays

/**
 * Has no instance members; every helper lives in the companion object or in the nested
 * comparators.
 */
class MenuCartHelper {

    /**
     * Puts the highest unit_cost first by passing both costs to compareDescending, which swaps
     * them: 120.0 against 80.0 gives a negative result, so 120.0 sorts ahead. Used by
     * sortByUnitCostDesc.
     */
    object UnitCostDescComparator : Comparator<OrderItem> {
        override fun compare(o1: OrderItem, o2: OrderItem): Int {
            return compareDescending(o1.unit_cost, o2.unit_cost)
        }
    }

    object UnitCostComparator : Comparator<OrderItem> {
        override fun compare(o1: OrderItem, o2: OrderItem): Int {
            // Sorts lowest unit cost first. Double.compareTo gives a consistent order with no
            // truncation.
            return o1.unit_cost.compareTo(o2.unit_cost)
        }
    }

    /**
     * Puts the highest total_cost first by comparing o2 against o1. Unlike the two objects above
     * it is a class, so each use creates a new instance, as applyFreeDishRules does.
     */
    class TotalCostDescComparator : Comparator<OrderItem> {
        override fun compare(o1: OrderItem, o2: OrderItem): Int {
            return o2.total_cost.compareTo(o1.total_cost)
        }
    }

    companion object {

        /**
         * Built once per process and shared. Registering the OrderJsonSerializer adapters means
         * Order, OrderItem and OrderGroup values go through those adapters, not default
         * reflection, whenever toJson or a getGson caller serializes them.
         */
        private val gson: Gson =
            GsonBuilder()
                .registerTypeAdapter(Order::class.java, OrderJsonSerializer.orderAdapter)
                .registerTypeAdapter(OrderItem::class.java, OrderJsonSerializer.orderItemAdapter)
                .registerTypeAdapter(OrderGroup::class.java, OrderJsonSerializer.orderGroupAdapter).create()

        fun getGson(): Gson = gson

        /**
         * Transform the cart object into a single arraylist
         */
        fun flattenCart(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> {
            // Concatenates the lists in the map's iteration order, which HashMap leaves
            // unspecified, so callers must not rely on the order. The list is new, but the entries
            // are the same objects held by the cart. An empty map gives an empty list.
            val order = ArrayList<OrderItem>()
            for (dishes in cart.values) {
                order.addAll(dishes)
            }
            return order
        }

        /**
         * Sum of the items' total costs: the dishes of an order, which the order summary takes off
         * a bill row's total.
         */
        fun calculateZDishTotal(items: List<OrderItem>): Double = items.sumOf { it.total_cost }

        /**
         * Delegates to OrderUtils.toOrderItem, always passing true as its second argument.
         */
        fun createOrderItem(zitem: ZMenuItem): OrderItem {
            return OrderUtils.toOrderItem(zitem, true)
        }

        /**
         * True only when groups is neither null nor empty. hasMenuGroups applies the same test to
         * a menu item.
         */
        fun hasOrderGroups(selectedItem: OrderItem): Boolean {
            return !(selectedItem.groups.isNullOrEmpty())
        }

        fun hasMenuGroups(selectedItem: ZMenuItem): Boolean {
            return !(selectedItem.groups.isNullOrEmpty())
        }

        // Select an item, fill in any required children, calculate price and weight
        fun selectItem(item: ZMenuItem?) {
            // Returns without changing anything for a null item, an empty id or null groups, so
            // this function never marks a leaf item without groups as selected.
            if (item == null || android.text.TextUtils.isEmpty(item.id) || item.groups == null) {
                return
            }

            // Select required children
            selectRequiredVariants(item)

            // Select this dish
            item.setIsSelected(true)

            item.totalPrice = calculateTotalPrice(item)
            item.totalWeight= calculateTotalWeight(item)
        }

        /**
         * Adds up quantity over every entry stored under item.id, since one key can hold several
         * entries: entries of 2 and 1 give 3. A null cart or a missing key gives 0.
         */
        fun getQuantityInCart(item: ZMenuItem, cart: HashMap<String, ArrayList<OrderItem>>?): Int {
            var quantity = 0
            if (cart != null) {
                val orderItems = cart[item.id]
                if (orderItems != null) {
                    for (orderItem in orderItems) {
                        quantity += orderItem.quantity
                    }
                }
            }
            return quantity
        }

        /**
         * Resets the subtree first, then handles only groups whose min is exactly 1 and max at
         * least 1. The loop runs while i is below min, so it picks just the first item of such a
         * group. Each picked child goes through selectItem, which recurses into that child's
         * required groups and computes its totals. A child without groups fails selectItem's
         * guard, so it stays selected but gets no totals computed.
         */
        private fun selectRequiredVariants(item: ZMenuItem) {
            resetSelection(item)
            for (group in item.groups) {
                val group_items = group.items
                // Select required items
                if (group.min == 1 && group.max >= 1) {
                    var i = 0
                    while (i < group.min && i < group_items.size) {
                        val zItem = group_items[i ]
                        if (zItem != null) {
                            if (!zItem.getIsSelected()) {
                                zItem.setIsSelected(true)
                            }
                            selectItem(zItem)
                        }
                        i++
                    }
                }
            }
        }

        /**
         * Clears isSelected and sets quantity to 0 on the item and every descendant, depth first.
         * The item must not be null, because groups is read through !!.
         */
        fun resetSelection(item: ZMenuItem?) {
            item?.setIsSelected(false)
            item?.quantity = 0
            if (item!!.groups != null) {
                for (group in item.groups) {
                    val group_items = group.items
                    if (group_items != null) {
                        for (zItem in group_items) {
                            resetSelection(zItem)
                        }
                    }
                }
            }
        }

        // Calculate cost of an item including all selected children
        fun calculateTotalPrice(item: ZMenuItem?): Double {
            // Works recursively. An unselected item or branch adds 0, so the sum covers only
            // selected nodes. When boxDetails is set, children are not added at all. The subtotal
            // is multiplied by quantity, with 0 treated as 1. Example: a parent of price 200 with
            // quantity 0, a selected child of price 30 with quantity 2 (giving 60) and an
            // unselected child of price 50 gives (200 + 60) × 1 = 260; with parent quantity 2 it
            // gives 520.
            if (item == null || !item.getIsSelected()) {
                return 0.0
            }
            var total = item.price
            if (item.boxDetails == null && item.groups != null) {
                for (group in item.groups) {
                    val group_items = group.items
                    if (group_items != null) {
                        for (zItem in group_items) {
                            total += calculateTotalPrice(zItem)
                        }
                    }
                }
            }
            return total * if (item.quantity > 0) item.quantity else 1
        }

        // Calculate weight of an item including all selected children
        fun calculateTotalWeight(item: ZMenuItem?): Double {
            // Follows the same recursion as calculateTotalPrice, but no quantity multiplies the
            // result and boxDetails does not stop the descent. A missing weight or weight value
            // counts as 0. Example: a parent of 250 with a selected child of 50 and an unselected
            // child of 100 gives 300.
            var total = 0.0
            if (item == null || !item.getIsSelected()) {
                return total
            }
            if (item.weight != null && item.weight.value != null) {
                total = item.weight.value!!
            }
            if (item.groups != null) {
                for (group in item.groups) {
                    val group_items = group.items
                    if (group_items != null) {
                        for (zItem in group_items) {
                            total += calculateTotalWeight(zItem)
                        }
                    }
                }
            }
            return total
        }

        // Reselect an item and all its children from a linked dish
        fun restoreSelection(item: ZMenuItem, orderItem: OrderItem) {
            // Need to flatten all item hierarchy
            val allItems = ArrayList<ZMenuItem>()
            // Both flattened lists hold descendants only, not the roots, because the collectors
            // add group items and never the item passed in.
            collectNestedMenuItems(allItems, item)

            val allOderItems = ArrayList<OrderItem>()
            collectNestedOrderItems(allOderItems, orderItem)

            // Clears every descendant's flag so that only variants present in the order end up
            // selected. Quantities of unmatched items are left as they were.
            for (selectedItem in allItems) {
                selectedItem.setIsSelected(false)
            }

            // Select all the order dish and it's child items
            for (zitem in allOderItems) {
                // Matches by id. Every menu item sharing an id is selected. If two order items
                // share an id, the later one's quantity wins.
                for (selectedItem in allItems) {
                    if (zitem.item_id == selectedItem.id) {
                        selectedItem.isSelected = true
                        selectedItem.quantity = zitem.quantity
                    }
                }
            }

            // Always select the parent item
            item.setIsSelected(true)
            // Forces the root to one selected unit, so the totals computed below are per-unit
            // prices and weights of the restored configuration.
            item.quantity = 1

            // Gather pricing/weight info for items
            item.totalPrice = calculateTotalPrice(item)
            item.totalWeight = calculateTotalWeight(item)
        }

        /**
         * For each group it adds all of that group's items first, then recurses into each one. The
         * result is the list that was passed in, now filled, and it never includes the starting
         * item.
         */
        private fun collectNestedMenuItems(
            itemsOut: ArrayList<ZMenuItem>,
            item: ZMenuItem
        ): List<ZMenuItem> {
            if (item.groups != null) {
                for (group in item.groups) {
                    val items = group.items
                    if (items != null) {
                        itemsOut.addAll(items)
                        for (subItem in items) {
                            collectNestedMenuItems(itemsOut, subItem)
                        }
                    }
                }
            }
            return itemsOut
        }

        /**
         * Same walk as collectNestedMenuItems, but item.groups is iterated with no null check, so
         * every OrderItem in the tree needs non-null groups.
         */
        private fun collectNestedOrderItems(
            itemsOut: ArrayList<OrderItem>,
            item: OrderItem
        ): List<OrderItem> {
            for (group in item.groups) {
                val items = group.items
                if (items != null) {
                    itemsOut.addAll(items)
                    for (zitem in items) {
                        collectNestedOrderItems(itemsOut, zitem)
                    }
                }
            }
            return itemsOut
        }

        // Sum the cost of all nested child items into costBeforeBox
        fun updateCostBeforeBox(boxItem: OrderItem) {
            // Collect all child order items in the box
            val boxChildren = collectNestedOrderItems(ArrayList(), boxItem)
            // Sums unit_cost × quantity over all descendants at every depth, leaving out the box
            // item itself. Example: children of 100 × 2 and 40 × 1 give 240.
            var total = 0.0
            for (child in boxChildren) {
                total += child.unit_cost * child.quantity
            }
            boxItem.costBeforeBox = total
        }

        /**
         * Sorts the list in place, highest unit cost first. sortByUnitCost below sorts lowest
         * first.
         */
        fun sortByUnitCostDesc(orderItems: ArrayList<OrderItem>) {
            orderItems.sortWith(UnitCostDescComparator)
        }

        fun sortByUnitCost(orderItems: ArrayList<OrderItem>) {
            orderItems.sortWith(UnitCostComparator)
        }

        /**
         * Swapping the arguments to Double.compareTo reverses natural order, so larger values sort
         * first.
         */
        fun compareDescending(lhs: Double, rhs: Double): Int {
            return rhs.compareTo(lhs)
        }

        /**
         * Adds quantity over every entry in every list of the cart; an empty cart gives 0.
         */
        fun getTotalQuantity(cart: HashMap<String, ArrayList<OrderItem>>): Int {
            var total = 0
            for (dish in flattenCart(cart)) {
                total += dish.quantity
            }
            return total
        }

        /**
         * Compare two orderItem if they have same variants
         */
        fun hasSameVariants(itemWithId: OrderItem?, selectedItem: OrderItem?): Boolean {
            // False when either item is null or the item_ids differ. Otherwise it flattens only
            // the first level of each item's group items, so nested variants and quantities are
            // ignored. The result is true when both lists have the same size and the same multiset
            // of ids, or when both are empty.
            if (itemWithId == null || selectedItem == null)
                return false
            else {
                if (itemWithId.item_id == selectedItem.item_id) {
                    val selectedItemVariants = selectedItem.groups
                    val existingItemVariants = itemWithId.groups
                    val selectedItems = ArrayList<OrderItem>()
                    val existingItems = ArrayList<OrderItem>()
                    for (group in selectedItemVariants) {
                        selectedItems.addAll(group.items)
                    }
                    var existingGroup: OrderGroup
                    for (index in existingItemVariants.indices) {
                        existingGroup = existingItemVariants.get(index)
                        existingItems.addAll(existingGroup.items)
                    }
                    if (selectedItems.size == existingItems.size) {
                        if (selectedItems.size > 0 && existingItems.size > 0) {
                            if (hasSameItemIds(selectedItems, existingItems)) {
                                return true
                            }
                        } else if (selectedItems.size == 0 && existingItems.size == 0) {
                            return true
                        }
                    }
                }
                return false
            }
        }

        fun hasSameItemIds(
            selectedItemVariants: ArrayList<OrderItem>,
            existingItemVariants: ArrayList<OrderItem>
        ): Boolean {
            // Copies the ids into arrays and sorts both, so order does not matter but repeats do:
            // [a, b, b] against [a, a, b] is false. Arrays of different length are never equal.
            val selectedLength = selectedItemVariants.size
            val selectedItemIdArray = arrayOfNulls<String>(selectedLength)
            val existingLength = existingItemVariants.size
            val existingItemIdArray = arrayOfNulls<String>(existingLength)

            for (i in 0 until selectedLength) {
                selectedItemIdArray[i] = selectedItemVariants[i].item_id
            }
            for (j in 0 until existingLength) {
                existingItemIdArray[j] = existingItemVariants[j].item_id
            }
            Arrays.sort(selectedItemIdArray)
            Arrays.sort(existingItemIdArray)
            return Arrays.equals(selectedItemIdArray, existingItemIdArray)
        }

        /**
         * Writes one block per group as "label: " followed by its items, one per line. Each item
         * is prefixed with "n x " when its quantity is above 0. Groups without items are skipped.
         * A newline is added after every group except the one at the last index, so when that last
         * group is empty the previous block leaves a trailing newline, which the final trim
         * removes. Example: "Size: 1 x Large\nExtras: 2 x Cheese".
         */
        fun buildOrderItemAddOns(menuItem: OrderItem): String {
            val add_ons = StringBuilder()
            val groups = menuItem.groups
            if (groups != null) {
                var groupCount = 0
                for (group in groups) {
                    val groupBuilder = StringBuilder()
                    var itemCount = 0
                    for (addon in group.items) {
                        if (itemCount != 0) {
                            groupBuilder.append("\n")
                        }
                        groupBuilder.append((if (addon.quantity > 0) addon.quantity.toString() + " x " else "") + addon.item_name)
                        ++itemCount
                    }
                    if (itemCount > 0) {
                        add_ons.append(group.label)
                        add_ons.append(": ")
                        add_ons.append(groupBuilder)
                        if (groupCount != groups.size - 1) {
                            add_ons.append("\n")
                        }
                    }
                    ++groupCount
                }
            }
            return add_ons.toString().trim { it <= ' ' }
        }

        /**
         * Lists only selected children, with their names joined by ", ". For each selected child,
         * that child's own add-on text is appended before this group's line, so nested lines come
         * first: a selected "Thin" in group "Base" that has "Olive" selected in group "Topping"
         * gives "Topping: Olive\nBase: Thin".
         */
        fun buildMenuItemAddOns(menuItem: ZMenuItem): String {
            val add_ons = StringBuilder()
            val groups = menuItem.groups
            if (groups != null) {
                var groupCount = 0
                for (group in groups) {
                    val groupBuilder = StringBuilder()
                    var itemCount = 0
                    for (addon in group.items) {
                        if (addon.isSelected) {
                            val childAddOns = buildMenuItemAddOns(addon)
                            if (childAddOns.isNotBlank()) {
                                add_ons.append(childAddOns)
                                add_ons.append("\n")
                            }
                            if (itemCount == 0) {
                                groupBuilder.append(addon.name)
                            } else {
                                groupBuilder.append(", ")
                                groupBuilder.append(addon.name)
                            }
                            ++itemCount
                        }
                    }
                    if (itemCount > 0) {
                        add_ons.append(group.label)
                        add_ons.append(": ")
                        add_ons.append(groupBuilder)
                        if (groupCount != groups.size - 1) {
                            add_ons.append("\n")
                        }
                    }
                    ++groupCount
                }
            }
            return add_ons.toString().trim { it <= ' ' }
        }

        /**
         * Returns the first plan item with a quantity above 0, in list order, or null when there
         * is none.
         */
        fun findPlanItem(items: List<OrderItem>): OrderItem? {
            for (item in items) {
                if (item.isPlanItem && item.quantity > 0) {
                    return item
                }
            }
            return null
        }

        /**
         * expand Gold free dishes
         *
         * @param order              order object
         * @param applyTreats        whether treat and plan dishes get their own entries
         * @param shouldShowGoldFree true -> will show gold dish sub-section
         * @return return new order object with gold sub-section if applicable
         */
        fun applyFreeDishRules(
            order: Order?,
            applyTreats: Boolean,
            shouldShowGoldFree: Boolean
        ): Order {

            // A null order yields an empty Order. Dishes with a quantity of 0 or less are dropped.
            // With applyTreats, the checks run in this priority: treat, plan, gold (only when
            // shouldShowGoldFree is true), free_dish, BOGO, and otherwise the dish is kept
            // unchanged. Without applyTreats, the treat and plan checks are skipped, so those
            // dishes fall through to the later rules. Unchanged dishes are the same objects as in
            // the input; split and plan entries are clones.
            val newOrder = Order()

            order?.let { currentOrder ->
                if (currentOrder.dishes != null && currentOrder.dishes.size > 0) {
                    val newDishes = ArrayList<OrderItem>()

                    for (dish in currentOrder.dishes) {
                        if (dish.quantity > 0) {
                            if (applyTreats) {

                                when {
                                    dish.isTreatsFreeDish() -> {
                                        splitTreatDishes(newDishes, dish)
                                    }
                                    dish.isPlanItem -> {
                                        val hybridItem: OrderItem =
                                            dish.clone() as OrderItem
                                        hybridItem.type = "plan"
                                        newDishes.add(hybridItem)
                                    }
                                    shouldShowGoldFree && dish.isGoldApplicable -> {
                                        splitGoldDishes(newDishes, dish)
                                    }
                                    "free_dish" == dish.itemType -> {
                                        splitFreeDishes(newDishes, dish)
                                    }
                                    dish.isBogoActive -> {
                                        splitBogoDishes(newDishes, dish)
                                    }
                                    else -> {
                                        newDishes.add(dish)
                                    }
                                }
                            } else if (shouldShowGoldFree && dish.isGoldApplicable) {
                                splitGoldDishes(newDishes, dish)
                            } else if ("free_dish" == dish.itemType) {
                                splitFreeDishes(newDishes, dish)
                            } else if (dish.isBogoActive) {
                                splitBogoDishes(newDishes, dish)
                            } else {
                                newDishes.add(dish)
                            }
                        }
                    }

                    if (newDishes.size > 0) {
                        // The split helpers add their free entry even when the free count is 0,
                        // and this call removes those empty entries.
                        removeZeroQuantity(newDishes)

                        newOrder.dishes = newDishes

                        // Sort by cost, descending
                        if (newOrder.dishes?.size ?: 0 > 1) {
                            // Sorted only when there are at least two dishes.
                            java.util.Collections.sort(newOrder.dishes, TotalCostDescComparator())
                        }
                    }
                }
                // Only these bill fields carry over from the input; anything else on newOrder
                // stays as Order() constructed it. They are copied even when the order has no
                // dishes.
                newOrder.taxes = currentOrder.taxes
                newOrder.loyalty_discounts = currentOrder.loyalty_discounts
                newOrder.salt_discounts = currentOrder.salt_discounts
                newOrder.voucher_discounts = currentOrder.voucher_discounts
                newOrder.charges = currentOrder.charges
                newOrder.subtotal2 = currentOrder.subtotal2
                newOrder.total = currentOrder.total
                newOrder.tip = currentOrder.tip
                newOrder.gold_membership = currentOrder.gold_membership
                newOrder.misc = currentOrder.misc
                newOrder.loyalty_earn = currentOrder.loyalty_earn
                newOrder.loyalty_burn = currentOrder.loyalty_burn
                newOrder.cart_info_text = currentOrder.cart_info_text
                newOrder.salt_dish_discount = currentOrder.salt_dish_discount
                newOrder.donations = currentOrder.donations
                newOrder.on_time_or_free = currentOrder.on_time_or_free
                newOrder.subtotal_summary = currentOrder.subtotal_summary
            }
            return newOrder
        }

        /**
         * Adds a paid "dish" entry for the units above the free count, then always adds a
         * "gold_dish" entry with the free count. Example: quantity 3 with 1 free gives dish × 2
         * and gold_dish × 1. A free count of 0 leaves a zero entry for removeZeroQuantity to drop.
         */
        private fun splitGoldDishes(newDishes: ArrayList<OrderItem>, dish: OrderItem) {
            if (dish.quantity > dish.quantityCalculatedFreeAfterGold) {
                //add unpaid dish
                addSplitItem(
                    newDishes,
                    dish,
                    "dish",
                    dish.quantity - dish.quantityCalculatedFreeAfterGold
                )
            }

            addSplitItem(
                newDishes,
                dish,
                "gold_dish",
                dish.quantityCalculatedFreeAfterGold
            )
        }

        /**
         * Removing through the iterator avoids a ConcurrentModificationException. Only an exact 0
         * is removed.
         */
        fun removeZeroQuantity(newDishes: ArrayList<OrderItem>) {
            val itr = newDishes.iterator()
            while (itr.hasNext()) {
                if (itr.next().quantity == 0) {
                    itr.remove()
                }
            }
        }

        /**
         * Same split as splitGoldDishes, but it uses quantityCalculatedFreeAfterBogo and tags the
         * free part "bogo_dish".
         */
        private fun splitBogoDishes(newDishes: ArrayList<OrderItem>, dish: OrderItem) {
            if (dish.quantity > dish.quantityCalculatedFreeAfterBogo) {
                addSplitItem(
                    newDishes,
                    dish,
                    "dish",
                    dish.quantity - dish.quantityCalculatedFreeAfterBogo
                )

            }
            addSplitItem(
                newDishes,
                dish,
                "bogo_dish",
                dish.quantityCalculatedFreeAfterBogo
            )
        }

        fun getBogoItems(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> {

            // Returns a new list holding the cart entries whose BOGO is active.
            return ArrayList(flattenCart(cart).filter { it.isBogoActive })
        }

        /**
         * Keeps only lists whose first entry has itemType "free_dish". getOrNull excludes empty
         * lists, and later entries are not checked.
         */
        fun getFreeDishGroups(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<List<OrderItem>> {
            return ArrayList(cart.values.filter {
                "free_dish" == it.getOrNull(0)?.itemType
            })
        }

        private fun splitFreeDishes(newDishes: ArrayList<OrderItem>, dish: OrderItem) {
            // Example: quantity 2 with 2 free adds no paid entry, only free_dish × 2.
            if (dish.quantity > dish.quantityCalculatedFree) {
                //add extra paid quantity
                addSplitItem(
                    newDishes,
                    dish,
                    "dish",
                    dish.quantity - dish.quantityCalculatedFree
                )
            }

            //add free quantity
            addSplitItem(newDishes, dish, "free_dish", dish.quantityCalculatedFree)
        }

        /**
         * Changes only the clone's quantity and type, so the input dish is left as it was.
         */
        private fun addSplitItem(
            newDishes: ArrayList<OrderItem>,
            dish: OrderItem,
            type: String,
            count: Int
        ) {
            val item: OrderItem = dish.clone() as OrderItem
            item.quantity = count
            item.type = type
            newDishes.add(item)
        }

        /**
         * Exactly one unit becomes free. With quantity 4 it adds a paid clone of 3 that keeps the
         * original type, plus treat_dish × 1; with quantity 1 it adds only the treat entry.
         */
        private fun splitTreatDishes(newDishes: ArrayList<OrderItem>, dish: OrderItem) {

            //Paid item
            if (dish.quantity > 1) {
                val paidDish: OrderItem = dish.clone() as OrderItem
                paidDish.quantity = paidDish.quantity - 1
                newDishes.add(paidDish)
            }

            //Free Treats item
            val freeDish: OrderItem = dish.clone() as OrderItem
            freeDish.type = "treat_dish"
            freeDish.quantity = 1
            newDishes.add(freeDish)
        }

        fun toJson(order: Order): String {
            // Uses the shared instance, so the registered adapters decide the JSON shape.
            return getGson().toJson(order)
        }

        /**
         * "amount" adds quantity × discountValue. "percentage" multiplies total_cost by
         * discountValue with no division by 100, so 0.1 on a total of 500 adds 50. Types are
         * matched case-insensitively, and any other or empty type adds nothing.
         */
        fun calculateDiscountTotal(dishes: ArrayList<OrderItem>): Double {

            var total = 0.0

            for (dish in dishes) {
                if (!TextUtils.isEmpty(dish.discountType)) {
                    if (dish.discountType.equals("amount", true)) {
                        total += (dish.quantity * dish.discountValue)
                    } else if (dish.discountType.equals("percentage", true)) {
                        total += (dish.total_cost * dish.discountValue)
                    }
                }
            }
            return total
        }

        fun isSuffix(position: String?): Boolean {
            // Only an exact, case-sensitive "suffix" gives true; null gives false.
            return (position != null && position == "suffix")
        }

        // Count total selected items in variant structure
        fun countSelectedVariants(item: ZMenuItem?): Int {
            // Counts only the item's direct groups, not nested ones. Each selected variant adds
            // its quantity, so a selected variant with quantity 0 adds nothing.
            var count = 0
            if (item != null) {
                item.groups.forEach { group ->
                    count += countSelectedInGroup(group)
                }
            }
            return count
        }

        fun countSelectedInGroup(group: ZMenuGroup): Int {
            var count = 0
            group.items.forEach { variant ->
                if (variant.getIsSelected()) {
                    count += variant.quantity
                }
            }
            return count
        }

        // Get all selected item IDs from variants
        fun getSelectedItemIds(item: ZMenuItem?): ArrayList<String> {
            // Reads direct groups only. Each selected variant's id appears once per unit of its
            // quantity: Cheese with quantity 2 adds two "Cheese" ids, and quantity 0 adds none.
            // getGroupSelectedIds does the same for one group.
            val selectedIds = ArrayList<String>()
            if (item != null) {
                item.groups.forEach { group ->
                    group.items.forEach { variant ->
                        if (variant.getIsSelected()) {
                            repeat(variant.quantity) {
                                selectedIds.add(variant.id)
                            }
                        }
                    }
                }
            }
            return selectedIds
        }

        // Get selected item IDs in a group
        fun getGroupSelectedIds(group: ZMenuGroup): ArrayList<String> {
            val selectedIds = ArrayList<String>()
            group.items.forEach { variant ->
                if (variant.getIsSelected()) {
                    repeat(variant.quantity) {
                        selectedIds.add(variant.id)
                    }
                }
            }
            return selectedIds
        }

        // Calculate total price of selected variants
        fun calculateVariantsPrice(zMenuItem: ZMenuItem): Double {
            // Sums quantity × price of the selected first-level variants: Cheese 2 × 30 plus
            // Olives 1 × 20 gives 80. Unlike calculateTotalPrice, it leaves out the parent's price
            // and nested children, and a quantity of 0 contributes 0 instead of counting as 1.
            var total = 0.0
            zMenuItem.groups.forEach { group ->
                group.items.forEach { variant ->
                    if (variant.getIsSelected()) {
                        total += (variant.quantity * variant.price)
                    }
                }
            }
            return total
        }
    }
}
