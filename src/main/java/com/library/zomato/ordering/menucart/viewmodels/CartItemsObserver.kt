/*
 * Turns each change in the cart's order-item list into a MenuItemPayload on a mediator LiveData.
 * Each update sums the quantities, takes the first item's id, has the view model refresh the
 * checkout and gold state, and publishes the payload. It then uses the last clicked position to
 * hide or show recommendations.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload

class CartItemsObserver(private val target : MediatorLiveData<MenuItemPayload>,private val viewModel: MenuCartViewModel4 ) : Observer<ArrayList<OrderItem>?> {

    override fun onChanged(t: ArrayList<OrderItem>?) {
       handle(t)
    }

    fun handle(cartItems : ArrayList<OrderItem>?) {
        var cartCount = 0
        cartItems?.let {
            for (orderItem in it) {
                cartCount += orderItem.quantity
            }
        }
        // A null or empty list gives an empty id, and otherwise the first item's item_id is used.
        // For example, items A (quantity 2) and B (quantity 3) give id A and count 5.
        val itemId = cartItems?.let { it.ifEmpty { null }?.first()?.item_id } ?: ""

        val model = viewModel
        model.updateCheckoutButton()
        model.updateGoldState(model.repo.goldStateLiveData.value)
        target.value = MenuItemPayload(itemId, cartCount)

        // Recommended item scroll
        val recommendedPosition = viewModel.lastClickedPosition
        recommendedPosition?.let { pos   ->
            if (cartCount == 0) {
                if (viewModel.shouldHideRecommendations(itemId)) {
                    viewModel.hideRecommendations(pos)
                }
            } else if (viewModel.shouldShowRecommendations(itemId)) {
                viewModel.showRecommendations(itemId, pos)
            }
        }

    }

}
