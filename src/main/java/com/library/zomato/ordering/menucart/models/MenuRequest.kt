package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.Order

/**
 * One menu request: the restaurant and order type, the query sent with it, and the cart to start
 * from (a pending order first, else the saved cart while isUseSavedCart holds).
 */
class MenuRequest(
    val resId: Int,
    val orderType: OrderType,
    val menuId: String? = null,
    val itemCount: Int? = null,
    val queryString: String? = null,
    val extraParams: Map<String, String>? = null,
    var pendingOrder: Order? = null,
    isUseSavedCart: Boolean = true,
    val isPickupPreferred: Boolean = false,
    val isDeliveryPreferred: Boolean = false
) {
    /**
     * Set from the constructor argument; after construction only setSavedCartUsed changes it.
     */
    var isUseSavedCart: Boolean = isUseSavedCart
        private set

    fun setSavedCartUsed(used: Boolean) {
        isUseSavedCart = used
    }
}
