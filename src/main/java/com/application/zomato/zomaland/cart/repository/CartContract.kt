/*
 * Declares what the cart screen uses: LiveData for load state, buy button, payment summary and
 * popups; plain snapshots of the cart event, items, total and footer; and calls that change the
 * cart or place an order. CartViewModel implements it: updateCart fetches a fresh quote and
 * checkout places an order.
 */
package com.application.zomato.zomaland.cart.repository

import android.content.Intent
import androidx.lifecycle.LiveData
import com.application.zomato.zomaland.data.cart.BuyButton
import com.application.zomato.zomaland.data.cart.CartEvent
import com.application.zomato.zomaland.data.cart.CartUploadData
import com.application.zomato.zomaland.data.cart.TicketItem
import com.zomato.commons.network.LoadState

interface CartContract {

    val loadState: LiveData<LoadState>

    val buyEnabled: LiveData<Boolean>

    val buyButton: LiveData<BuyButton>

    val paymentSummary: LiveData<CartPaymentDataDelegate>

    val cartEvent: CartEvent?

    val cartItems: List<TicketItem>?

    val grandTotalText: String

    val footerText: String

    val popupState: LiveData<CartViewModel.PopupState>

    val cartItemCount: Int

    val hasPaymentMethod: Boolean

    fun setBuyEnabled(isBuyEnabled: Boolean)

    fun updateCart(cartUploadData: CartUploadData)

    fun checkout(cartUploadData: CartUploadData)

    fun refresh()

    fun setLoading(isLoading: Boolean)

    fun onDestroy()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
