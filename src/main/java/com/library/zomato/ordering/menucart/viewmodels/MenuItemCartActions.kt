/*
 * Actions a menu list offers on its items: toggling, adding, removing, changing quantity, opening
 * customisations and opening cart entries. Results come back as position-indexed live data and
 * one-off events.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.zomato.commons.common.Event
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface MenuItemCartActions {
    val customisationsProgress: MenuItemRvBuilder?
    val popupEvent: LiveData<EDVIndexedData<Pair<String, PopupObject>>?>
    /**
     * Indexed strings are wrapped in Event so each one can be consumed once.
     */
    val observeIndexedStrings: LiveData<Event<EDVIndexedData<String>>>
    val indexedToggleState: LiveData<EDVIndexedData<Pair<Int, Boolean>>?>
    val messageEvent: LiveData<Event<String>>
    fun toggleMenuItem(item: MenuItemData, position: Int)
    fun addMenuItem(item: MenuItemData)
    /**
     * Removal and customisation take the parent position, while toggle and quantity updates take
     * the item's own position.
     */
    fun removeMenuItem(item: MenuItemData, parentPosition: Int)
    fun updateItemQuantity(position: Int, item: MenuItemData, quantity: Int, isNumberPickerChanged: Boolean)
    fun onCustomisationClicked(item: MenuItemData, parentPosition: Int)
    /**
     * Cart entries are addressed by order item id, not by menu item.
     */
    fun onCartItemClicked(orderItemId: String, position: Int)
    val menuRepository: MenuCartRepository?
    val cartCount: LiveData<Int>?
    fun getCartItems(parentPosition: Int): List<UniversalRvData>
}
