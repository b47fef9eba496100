/*
 * Keeps the selection state of a cart screen in three maps filled by the put methods: menus by
 * menuID, categories by categoryID and cart items by menuItemID. Taps reach applySingleSelect,
 * either directly or through handleSingleSelectById. It moves the running total and the category
 * counts through updateItemQuantity and then calls validateSelections. Validation and the message
 * methods compare each category's min and max counts with its summed quantity and report back
 * through the CartView. The CartView also supplies the list adapter, whose rows are found by each
 * cart item's stored position. refreshItemStates and applyStateToAllItems write numeric
 * currentState codes onto those rows and ask the adapter to redraw them, so the put methods must
 * run first; a lookup that misses ends a method early with a default result.
 */
package com.application.zomato.infinity.cart.viewmodels

import com.application.zomato.infinity.cart.model.CategoryValidityMessages
import com.application.zomato.infinity.cart.model.InfinityCategoryModel
import com.application.zomato.infinity.cart.model.InfinityMenuItemModel
import com.application.zomato.infinity.cart.model.InfinityMenuModel
import com.application.zomato.infinity.cart.view.CartView
import com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM.Companion.ItemData

/**
 * All reads and writes of the running total, the loading flag, the messages and the list adapter
 * go through cartSelectionListener; the three maps are the only state kept here.
 */
class InfinityCartSelectionViewModel(private val cartSelectionListener: CartView) {

    data class MenuItem(val menuItemAPI: InfinityMenuModel, val menuItemUI: MenuItemUI)
    /**
     * Cart items keyed by menuItemID, public unlike the other two maps. A later put with the same
     * ID replaces the entry, so its quantity and position start over.
     */
    val mapCartItems = HashMap<String, CartItem>()
    data class MenuItemUI(
        val isActive: Boolean
    )

    /**
     * Categories keyed by categoryID; each entry carries the running quantity sum that validation
     * compares with the category's min and max counts.
     */
    private val mapCategory = HashMap<String, CategoryItem>()
    /**
     * Menus keyed by menuID, read only to find the menuType passed to addItemToCart.
     */
    private val mapMenuItems = HashMap<String, MenuItem>()

    data class CategoryItem(
        val menuID: String,
        val categoryItemAPI: InfinityCategoryModel,
        val categoryItemUI: CategoryItemUI
    )

    /**
     * activePosition is the adapter index of the chosen row in a single-select category, with -1
     * meaning no row is chosen yet; in this class isSelected is only ever set to true, by
     * applySingleSelect.
     */
    data class CategoryItemUI(var isSelected: Boolean,
                              var sumQuantityOfCategory: Int,
                              var activePosition: Int = -1)

    data class CartItem(
        val menuID: String,
        val categoryID: String,
        val cartItemAPI: InfinityMenuItemModel,
        val cartItemUI: CartItemUI)

    /**
     * position is an adapter index, used with getItemOrNull to reach the row that shows this item,
     * so it must stay in step with the adapter's list.
     */
    data class CartItemUI(
        val position: Int,
        var quantity: Int)

    /**
     * Entries without a menuID are dropped; every menu starts with isActive true.
     */
    fun putMenuItem(menuModel: InfinityMenuModel) {
        if (menuModel.menuID != null) {
            mapMenuItems[menuModel.menuID!!] = createMenuItemUI(menuModel)
        }
    }

    /**
     * Categories start unselected with a zero quantity sum, whatever quantities their items are
     * given, so the sum only moves through updateItemQuantity.
     */
    fun putCategory(menuID: String, categoryModel: InfinityCategoryModel) {
        if (categoryModel.categoryID != null) {
            mapCategory[categoryModel.categoryID!!] = createCategoryItemUI(menuID, categoryModel)
        }
    }

    /**
     * The quantity given here seeds only the item; its category's sum is not touched, so an item
     * put with quantity 2 leaves the category sum at 0.
     */
    fun putCartItem(
        menuID: String,
        categoryID: String,
        position: Int,
        quantity: Int,
        cartModel: InfinityMenuItemModel
    ) {
        if (cartModel.menuItemID != null) {
            mapCartItems[cartModel.menuItemID!!] = createCartItemUI(menuID, categoryID, position, quantity, cartModel)
        }
    }

    private fun createMenuItemUI(menuModel: InfinityMenuModel): MenuItem {
        val menuItemUI = MenuItemUI(true)
        return MenuItem(menuModel, menuItemUI)
    }

    private fun createCategoryItemUI(menuID: String, categoryModel: InfinityCategoryModel): CategoryItem {
        val categoryItemUI = CategoryItemUI(false, 0)
        return CategoryItem(menuID, categoryModel, categoryItemUI)
    }

    private fun createCartItemUI(
        menuID: String,
        categoryID: String,
        position: Int,
        quantity: Int,
        cartModel: InfinityMenuItemModel
    ): CartItem {
        val cartItemUI = CartItemUI(position, quantity)
        return CartItem(menuID, categoryID, cartModel, cartItemUI)
    }

    // action 100 adds one to the item and its category, 200 removes one
    fun updateItemQuantity(itemID: String, action: Int) {
        // An unknown item or category makes the call a no-op, and any action other than 100 or 200
        // changes nothing.
        val cartItemUI = mapCartItems[itemID] ?: return
        val categoryItemUI = mapCategory[cartItemUI.categoryID] ?: return

        when (action) {
            100 -> {
                cartItemUI.cartItemUI.quantity++
                categoryItemUI.categoryItemUI.sumQuantityOfCategory++
            }


            200 -> {
                cartItemUI.cartItemUI.quantity--
                categoryItemUI.categoryItemUI.sumQuantityOfCategory--
            }
        }
    }

    /**
     * Checks every cart item against its category and stops at the first failure: it shows that
     * item's messages, clears loading and returns false. With an empty map it sets loading true
     * and returns true. A missing category or a null min or max count returns false without
     * touching the loading flag.
     */
    fun validateSelections(): Boolean {
        for (item in mapCartItems.values) {
            val categoryItem = mapCategory[item.categoryID] ?: return false
            val isOptionItem = categoryItem.categoryItemAPI.optionItem == 1
            val minCount = categoryItem.categoryItemAPI.minItemCount ?: return false
            val maxCount = categoryItem.categoryItemAPI.maxItemCount ?: return false
            val sumQuantity = categoryItem.categoryItemUI.sumQuantityOfCategory

            // Passes when an optional category (optionItem 1) is left empty, or when the sum lies
            // within min..max and the total is above zero. Example: min 1, max 2 and sum 3 fails;
            // sum 0 in a non-optional category with the same limits fails too.
            if ((sumQuantity == 0 && isOptionItem) ||
                (minCount <= sumQuantity && maxCount >= sumQuantity && cartSelectionListener.getTotal() > 0)) {
                continue
            }

            val item_position = item.cartItemUI.position
            // Messages are shown only when the row at the stored position is an InfinityCartVM
            // ItemData; loading is cleared either way.
            val itemAdapter = cartSelectionListener.getAdapter().getItemOrNull(item_position) as? ItemData

            if (itemAdapter != null) {
                val messages = getItemMessages(itemAdapter)
                cartSelectionListener.showValidityMessage(messages)
            }

            // Runs after getItemMessages, which may have set loading true, so this false is the
            // value left in place.
            cartSelectionListener.setLoading(false)
            return false
        }
        cartSelectionListener.setLoading(true)
        return true
    }

    /**
     * Does nothing unless the row at the item's position is a single-select ItemData.
     */
    fun handleSingleSelectById(itemID: String) {
        val cartItem = mapCartItems[itemID] ?: return
        val itemAdapter = cartSelectionListener.getAdapter().getItemOrNull(cartItem.cartItemUI.position) as? InfinityCartSingleSelectVM.Companion.ItemData
            ?: return

        applySingleSelect(itemAdapter)
    }

    /**
     * Returns a top message with the category's requirement message as the bottom one, or two
     * empty strings when any lookup fails or no shortfall applies. It also sets the loading flag:
     * false when a message is returned, true when the pair is empty after all lookups succeed.
     */
    fun getItemMessages(cartItemAdapter: ItemData): Pair<String, String> {
        val menuItemID = cartItemAdapter.model.menuItemID ?: return Pair("", "")
        val cartItem = mapCartItems[menuItemID] ?: return Pair("", "")
        val categoryItem = mapCategory[cartItem.categoryID] ?: return Pair("", "")
        val minCount = categoryItem.categoryItemAPI.minItemCount ?: return Pair("", "")
        val maxCount = categoryItem.categoryItemAPI.maxItemCount ?: return Pair("", "")
        val sumQuantity = categoryItem.categoryItemUI.sumQuantityOfCategory
        val categoryValidityMessages = categoryItem.categoryItemAPI.categoryValidityMessages ?: return Pair("", "")


        val bottomMessage = getMessageText(CartMessages.MESSAGE_BOTTOM_REQUIREMENT, categoryValidityMessages)

        // Exact-count case, where min equals max; an optional category with a zero sum is exempt
        // here and below. Example: min and max 3 with sum 1 gives itemsNeeded 2, and **ITEMSLEFT**
        // in the template becomes 2.
        if (minCount == maxCount && sumQuantity < minCount && ( sumQuantity != 0 || cartItemAdapter.categoryModel.optionItem != 1)) {
            val itemsNeeded = minCount - sumQuantity
            if (itemsNeeded == 0) return Pair("", "")

            val messageTemplate = getMessageText(CartMessages.MESSAGE_TOP_SELECT_N_MORE, categoryValidityMessages)
            val topMessage = messageTemplate.replace("**ITEMSLEFT**", itemsNeeded.toString())

            cartSelectionListener.setLoading(false)
            return Pair(topMessage, bottomMessage)
        }

        // Range case: a sum below min, with min under max, gives the fixed at-least message. A sum
        // above max is not flagged by this method.
        if (sumQuantity < minCount && ( sumQuantity != 0 || cartItemAdapter.categoryModel.optionItem != 1))  {
            val topMessage = getMessageText(CartMessages.MESSAGE_TOP_ATLEAST_MIN_COUNT, categoryValidityMessages)
            cartSelectionListener.setLoading(false)
            return Pair(topMessage, bottomMessage)
        }

        cartSelectionListener.setLoading(true)
        return Pair("", "")
    }


    /**
     * Picks a hint for a row from its currentState. State 300 in a single_select category gives
     * the single-select message. The max-limit message comes when both currentState and state are
     * 500, or for state 300 in a multi_select category whose sum equals its max. A null
     * categoryType or maxItemCount returns an empty string even where neither is needed.
     */
    fun getItemMessage(cartItemAdapter: ItemData, state: Int): String {
        val menuItemID = cartItemAdapter.model.menuItemID ?: return ""
        val cartItem = mapCartItems[menuItemID] ?: return ""
        val categoryItem = mapCategory[cartItem.categoryID] ?: return ""
        val catType = categoryItem.categoryItemAPI.categoryType ?: return ""
        val sumQuantity = categoryItem.categoryItemUI.sumQuantityOfCategory
        val maxItemCount = categoryItem.categoryItemAPI.maxItemCount ?: return ""
        if (cartItemAdapter.currentState == 300 && catType == "single_select") {
            val categoryValidityMessages = categoryItem.categoryItemAPI.categoryValidityMessages ?: return ""
            return getMessageText(CartMessages.MESSAGE_SINGLE_SELECT, categoryValidityMessages)
        }
        // && binds tighter than ||, so this reads as (both 500) or (300, multi_select and at max).
        if (cartItemAdapter.currentState == 500 && state == 500 ||
            cartItemAdapter.currentState == 300 && catType == "multi_select" && sumQuantity == maxItemCount) {
             val categoryValidityMessages = categoryItem.categoryItemAPI.categoryValidityMessages ?: return ""
             return getMessageText(CartMessages.MESSAGE_MAX_LIMIT, categoryValidityMessages)
            }
        return ""
    }

    /**
     * A null field in the validity messages comes back as an empty string.
     */
    private fun getMessageText(messages: CartMessages, validityMessages: CategoryValidityMessages): String {
        return when (messages) {
            CartMessages.MESSAGE_BOTTOM_REQUIREMENT -> validityMessages.requirementMessage
            CartMessages.MESSAGE_TOP_ATLEAST_MIN_COUNT -> validityMessages.noItemSelectedMessage
            CartMessages.MESSAGE_TOP_SELECT_N_MORE -> validityMessages.notEnoughItemSelectedMessage
            CartMessages.MESSAGE_TOP_ONE_MORE -> validityMessages.needOneMoreItemSelectedMessage
            CartMessages.MESSAGE_SINGLE_SELECT -> validityMessages.singleSelectMessage
            CartMessages.MESSAGE_MAX_LIMIT -> validityMessages.maxLimitMessage
        } ?: ""
    }

    /**
     * Swaps the chosen row of a single-select category. The old row's price leaves the total and
     * its count drops; then the new row's price is added, its count rises and it is sent to
     * addItemToCart with quantity 1. Example: total 500, old price 120 and new price 150 give 380,
     * then 530. Tapping the already active row skips both steps and only revalidates.
     */
    fun applySingleSelect(cartItemAdapter: InfinityCartSingleSelectVM.Companion.ItemData) {
        val categoryID = cartItemAdapter.categoryModel.categoryID ?: return
        val categoryItem = mapCategory[categoryID] ?: return
        val activePosition = categoryItem.categoryItemUI.activePosition
        val menuItemID = cartItemAdapter.model.menuItemID ?: return
        val cartItem = mapCartItems[menuItemID] ?: return
        val position = cartItem.cartItemUI.position
        val adapter = cartSelectionListener.getAdapter()

        // deselect the previously active item of this category
        if (activePosition != -1 && position != activePosition) {
            val oldSelectedItem =
                adapter.getItemOrNull(activePosition) as? InfinityCartSingleSelectVM.Companion.ItemData  ?: return
            val oldItemIn = oldSelectedItem.model.menuItemID ?: return
            oldSelectedItem.currentState = 100
            // A null price counts as 0.0, so the total is left unchanged.
            val amount = oldSelectedItem.model.menuItemPrice ?: 0.0
            val newTotal = cartSelectionListener.getTotal() - amount

            val categoryType = categoryItem.categoryItemAPI.categoryType ?: ""
            val flag = 600

            cartSelectionListener.showFooterMessage(amount, categoryType, flag)
            cartSelectionListener.setTotal(newTotal)
            adapter.notifyItemChanged(activePosition)

            updateItemQuantity(oldItemIn, 200)
        }

        // Also true when activePosition is -1, the first pick in the category.
        if (position != activePosition) {
            cartItemAdapter.currentState = 200

            val newItemID = cartItemAdapter.model.menuItemID ?: return
            val price = cartItemAdapter.model.menuItemPrice ?: 0.0
            val newTotal = cartSelectionListener.getTotal() + price

            val type = categoryItem.categoryItemAPI.categoryType ?: ""
            val flag = 500

            cartSelectionListener.showFooterMessage(price, type, flag)
            cartSelectionListener.setTotal(newTotal)
            adapter.notifyItemChanged(cartItem.cartItemUI.position)

            // Recorded before the count and row refresh so the next tap sees this row as the
            // active one.
            categoryItem.categoryItemUI.activePosition = position
            categoryItem.categoryItemUI.isSelected = true

            updateItemQuantity(newItemID, 100)
            // Resets every InfinityCartVM row to 200 or 100 from its own quantity; rows of other
            // types are left alone.
            applyStateToAllItems(modify = false)

            val cartItemApi = cartItem.cartItemAPI
            val categoryID = cartItemAdapter.categoryModel.categoryID ?: ""
            val menuID = cartItem.menuID
            var menuType = ""
            // A menu missing from mapMenuItems, or a null menuType, sends an empty menuType.
            if (mapMenuItems[menuID] != null) {
                menuType = mapMenuItems[menuID]!!.menuItemAPI.menuType ?: ""
            }



            cartSelectionListener.addItemToCart(cartItemApi, 1, categoryID, menuType)
        }

        // Runs on every path that gets this far, including the repeat tap, so the loading flag and
        // messages follow the new counts.
        validateSelections()
    }

    /**
     * Touches only InfinityCartVM ItemData rows and redraws each one; with modify true every such
     * row gets 400 regardless of quantity.
     */
    private fun applyStateToAllItems(modify: Boolean) {
        val adapter = cartSelectionListener.getAdapter()

        adapter.getItems().forEachIndexed { index, item ->
            if (item is InfinityCartVM.Companion.ItemData) {
                if(!modify) {
                    if (item.quantity > 0) {
                        item.currentState = 200
                    } else {
                        item.currentState = 100
                    }
                }else{
                    item.currentState = 400
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * A null or empty list counts as satisfied; an unknown category, or one never picked through
     * applySingleSelect, fails.
     */
    fun areCategoriesSatisfied(categoryIDs: List<String>?): Boolean {
        if (categoryIDs.isNullOrEmpty()) return true

        for (catID in categoryIDs) {
            val cat = mapCategory[catID] ?: return false
            if (!cat.categoryItemUI.isSelected) return false
        }
        return true
    }

    /**
     * Recomputes row states for the item's category, using each row's own quantity as held by the
     * adapter. Unknown category types change nothing.
     */
    fun refreshItemStates(itemID: String) {
        val adapter = cartSelectionListener.getAdapter()
        val cartItem = mapCartItems[itemID] ?: return
        val itemAdapter = adapter.getItemOrNull(cartItem.cartItemUI.position) as? ItemData?: return
        val mapCategoryItem = mapCategory[cartItem.categoryID] ?: return
        val catType = mapCategoryItem.categoryItemAPI.categoryType ?: return
        val maxLimit = mapCategoryItem.categoryItemAPI.maxItemCount ?: return

        when (catType) {
            "multi_select" -> {
                // The row itself is at the max: it gets 500 and every other row in the category
                // gets 300. Example: max 2 and this row's quantity 2.
                if (itemAdapter.quantity == maxLimit) {
                    itemAdapter.currentState = 500
                    adapter.notifyItemChanged(cartItem.cartItemUI.position)

                    // A return inside these forEach lambdas leaves refreshItemStates entirely, so
                    // one unmapped item or non-ItemData row stops the remaining rows from being
                    // updated.
                    mapCategoryItem.categoryItemAPI.menuItemList?.forEach { menu ->
                        val otherCartItem = mapCartItems[menu.menuItemID] ?: return
                        val otherAdapter = adapter.getItemOrNull(otherCartItem.cartItemUI.position) as? ItemData ?: return
                        val id1 = itemAdapter.model.menuItemID
                        val id2 = otherAdapter.model.menuItemID
                        if (id1 != id2) {
                            otherAdapter.currentState = 300
                            adapter.notifyItemChanged(otherCartItem.cartItemUI.position)
                        }
                    }

                } else if (mapCategoryItem.categoryItemUI.sumQuantityOfCategory == maxLimit) {
                    // The category sum reaches the max across several rows: rows holding any
                    // quantity get 500 and empty rows get 300, this row included.
                    mapCategoryItem.categoryItemAPI.menuItemList?.forEach { menu ->
                        val otherCartItem = mapCartItems[menu.menuItemID] ?: return
                        val otherAdapter = adapter.getItemOrNull(otherCartItem.cartItemUI.position) as? ItemData ?: return
                        otherAdapter.currentState = if (otherAdapter.quantity > 0) 500 else 300
                        adapter.notifyItemChanged(otherCartItem.cartItemUI.position)
                    }

                } else {
                    // Below the max, every row falls back to 200 or 100 by its own quantity.
                    mapCategoryItem.categoryItemAPI.menuItemList?.forEach { menu ->
                        val otherCartItem = mapCartItems[menu.menuItemID] ?: return
                        val otherAdapter = adapter.getItemOrNull(otherCartItem.cartItemUI.position) as? ItemData ?: return
                        otherAdapter.currentState = if (otherAdapter.quantity > 0) 200 else 100
                        adapter.notifyItemChanged(otherCartItem.cartItemUI.position)
                    }
                }
            }

            "single_select" -> {
                // This row gets 500 once the category sum reaches the max, otherwise 200 or 100 by
                // its own quantity.
                if (mapCategoryItem.categoryItemUI.sumQuantityOfCategory == maxLimit) {
                    itemAdapter.currentState = 500
                } else {
                    itemAdapter.currentState = if (itemAdapter.quantity > 0) 200 else 100
                }

                adapter.notifyItemChanged(cartItem.cartItemUI.position)

                mapCategoryItem.categoryItemAPI.menuItemList?.forEach { menu ->
                    val otherCartItem = mapCartItems[menu.menuItemID] ?: return
                    val otherAdapter = adapter.getItemOrNull(otherCartItem.cartItemUI.position) as? ItemData ?: return

                    val id1 = itemAdapter.model.menuItemID
                    val id2 = otherAdapter.model.menuItemID
                    if (id1 != id2) {
                        // The other rows get 100 when this row holds nothing and 300 otherwise.
                        otherAdapter.currentState = if (itemAdapter.quantity == 0) 100 else 300
                        adapter.notifyItemChanged(otherCartItem.cartItemUI.position)
                    }
                }
            }
        }
    }

    /**
     * Each constant picks one field of CategoryValidityMessages in getMessageText.
     */
    enum class CartMessages {
        MESSAGE_BOTTOM_REQUIREMENT,
        MESSAGE_TOP_ATLEAST_MIN_COUNT,
        MESSAGE_TOP_SELECT_N_MORE,
        MESSAGE_TOP_ONE_MORE,
        MESSAGE_SINGLE_SELECT,
        MESSAGE_MAX_LIMIT,
    }

    companion object
}
