/*
 * Declares what an order summary screen reads: observable load state, the booking, its ticket
 * items, order and customer text, and a load call.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import com.application.zomato.zomaland.data.response.BookingDetails2
import com.application.zomato.zomaland.data.response.BookingItem
import com.zomato.commons.network.LoadState

interface OrderSummaryContract {

    val loadState : LiveData<LoadState>

    val order: BookingDetails2

    val tickets: List<BookingItem>

    val orderIdText: String

    val customerNameText: String

    val customerEmailText: String

    fun loadOrderSummary()
}
