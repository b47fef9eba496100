/*
 * Recomputes the cart on the server. It first refreshes dishes and gold state and stores the items
 * subtotal, then serializes the cleaned-up order, posts a loading state, fetches the cart and
 * passes the result to handleCalculateResult through launchOnMain.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource

class CalculateCartLambda(private val cartRepo: CartRepoImpl) {

    suspend operator fun invoke() {
        cartRepo.updateDishesAndGold()
        val cartSubTotal = cartRepo.cartItemsTotal
        cartRepo.localOrderMaintainer.updateSubTotal2(cartSubTotal)

        val order = cartRepo.localOrderMaintainer.getCleanedUpOrder(cartRepo.isGoldApplied)
        // When the order has no dishes, a promo reset is posted and no request is sent.
        if (ListUtils.isEmpty(order.dishes)) {
            cartRepo.promoResetEvent.postValue(null)
            return
        }
        val orderJSON = MenuCartHelper.toJson(order)
        // A null or empty session id falls back to the postback params.
        val sessionId = cartRepo.sessionId?.takeUnless { it.isNullOrEmpty() }
            ?: cartRepo.postbackParams
        val calculateCartReq =
            cartRepo.cartApi.buildCartRequest(
                orderJSON,
                sessionId,
                cartRepo.cartDataProvider
            )
        cartRepo.calculateCartLiveData.apply {
            // The loading state carries the previous data, so observers keep their last cart while
            // the request runs.
            postValue(Resource.loading(value?.data))
        }

        val resource = cartRepo.cartApi.fetchCart(calculateCartReq)
        cartRepo.launchOnMain { cartRepo.handleCalculateResult(resource) }

    }

}
