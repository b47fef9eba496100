/*
 * Loads one booking by the init model's orderId through BookingDetailsService and exposes it as
 * the order, its ticket-type items and customer text. loadOrderSummary must be called first: until
 * its success callback runs, every getter returns the empty defaults set at construction. The load
 * state moves from LOADING to LOADED or FAILED.
 */
package com.application.zomato.zomaland.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.data.OrderSummaryIM
import com.application.zomato.zomaland.data.response.BookingDetails2
import com.application.zomato.zomaland.data.response.BookingDetailsResponse
import com.application.zomato.zomaland.data.response.BookingItem
import com.application.zomato.zomaland.data.response.OrderInfo
import com.application.zomato.zomaland.network.BookingDetailsService
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResultCallback

class OrderSummaryViewModel(
    private val dataFetcher: BookingDetailsService,
    private val initModel: OrderSummaryIM) : OrderSummaryContract {

    private var customerName : String? = null

    private var customerEmail : String? = null

    private var bookingDetails2: BookingDetails2 = BookingDetails2()

    override val order get() = bookingDetails2

    private var orderItems: List<BookingItem> = emptyList()

    private var orderInfo: OrderInfo = OrderInfo()

    private val mutableLoadState = MutableLiveData<LoadState>()

    override val loadState: LiveData<LoadState> get() = mutableLoadState

    override fun loadOrderSummary() {
        mutableLoadState.value = LoadState.LOADING
        dataFetcher.fetchBookingDetails(initModel.orderId, object : ResultCallback<BookingDetailsResponse> {
            override fun onSuccess(response: BookingDetailsResponse) {
                // Order, order info and items keep their earlier values when the response omits
                // them, but name and email are always overwritten and may become null. A failure
                // keeps all earlier data.
                response.order?.let { bookingDetails2 = it }
                response.orderInfo?.let { orderInfo = it }
                response.orderInfo?.tickets?.let { orderItems = it }
                customerName = response.customerName
                customerEmail = response.customerEmail
                mutableLoadState.value = LoadState.LOADED
            }

            override fun onFailure(throwable: Throwable?) {
                mutableLoadState.value = LoadState.FAILED
            }
        })
    }

    /**
     * Recomputed on every read; it keeps only items whose itemType is exactly "ticket", with case
     * counting.
     */
    override val tickets get() = orderItems.filter { it.itemType == "ticket" }

    /**
     * orEmpty keeps these String results non-null even before anything has loaded.
     */
    override val orderIdText get() = orderInfo.orderId.orEmpty()

    override val customerNameText get() = customerName.orEmpty()

    override val customerEmailText get() = customerEmail.orEmpty()
}
