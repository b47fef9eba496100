/*
 * Operations the cart logic needs from its screen: adapter access, a running total, messages, item
 * adds and a loading state.
 */
package com.application.zomato.infinity.cart.view

import com.application.zomato.infinity.cart.model.InfinityMenuItemModel
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

interface CartView {
    fun getAdapter(): UniversalAdapter

    fun setTotal(total: Double)
    fun getTotal(): Double

    fun showFooterMessage(itemPrice: Double, itemCategory: String?, adapterPosition: Int)

    /**
     * Carries both category and menu IDs so that an added item can be traced to its place in the
     * menu tree.
     */
    fun addItemToCart(item: InfinityMenuItemModel, position: Int, categoryID: String, menuID: String)

    fun showValidityMessage(message: Pair<String, String>)

    fun setLoading(loading: Boolean)
}
