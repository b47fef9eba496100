/*
 * Defines the data source behind the cart screen. It exposes observable loading, cart and old-SDK
 * payment state as LiveData, along with read-only order id, retry count and first-visit values.
 * Suspend calls fetch the cart confirmation, place an order with the chosen payment and query
 * parameters, and poll payment status. cancelPolling and reset are plain functions, so the caller
 * can invoke them outside a coroutine.
 */
package com.application.zomato.zomatoPay.cartPage.data

import androidx.lifecycle.LiveData
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.PaymentConfirmation
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPaymentStatusResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.zomato.commons.network.Resource
import java.util.HashMap

interface ZomatoPayCartRepository {

    val loadingLiveData: LiveData<Boolean>
    val cartData: LiveData<Resource<CartPageData>>
    val oldSdkPaymentLiveData: LiveData<Resource<ZomatoPayOldSdkMakePaymentResponse>>
    val orderId: String
    val retryCount: Int
    val isFirstTimeVisit: Boolean

    suspend fun fetchCart(): PaymentConfirmation
    suspend fun placeOrder(paymentSelectedByUser : String, queryParams: HashMap<String, String>): Resource<ZomatoPayPlaceOrderResponse>
    /**
     * The result pairs the status resource with an Int alongside it.
     */
    suspend fun pollPaymentStatus(source: String) : Pair<Resource<ZomatoPayPaymentStatusResponse>, Int>
    fun setPaymentParams(paymentParams: HashMap<String, String>)
    fun setRequestParams(paymentParams: HashMap<String, String>, requestParams: HashMap<String, String>)

    fun cancelPolling()
    fun reset()
}
