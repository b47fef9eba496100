/*
 * Declares the read side of a cart screen: LiveData for the rendered rows and the checkout button,
 * plus queries and actions over the cart's items.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.helpers.MenuItemRvBuilder
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboDetails
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface MenuCartViewState {
    val cartItems: LiveData<List<UniversalRvData>>
    /**
     * A null value is a valid emission here.
     */
    val checkoutButtonData: LiveData<MenuCheckoutButtonData?>
    fun isCartEmpty(): Boolean
    fun reloadCart()
    /**
     * Callers pass both the item and its list position.
     */
    fun removeMenuItem(menuItemData: MenuItemData, position: Int)
    val customisationsProgress: MenuItemRvBuilder?
    val comboDetails: ComboDetails?
}
