package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.OrderItem

/**
 * Cart operations layered over CartRepository2.
 */
interface CartRepository : CartRepository2 {

    fun getCartData(): LiveData<CartData>

    fun makeOrder(includeOfferItems: Boolean = false, orderStates: OrderStates)

    fun getCartId(): String

    fun  getOrderItem(): OrderItem

    /**
     * isFirstTimeLoad defaults to true when callers omit it.
     */
    fun onTipAdd(tipAmount: Double, isFirstTimeLoad: Boolean = true)
}
