/*
 * Sends cart-fetch and place-order requests through the InfinityApi Retrofit service and publishes
 * each result on a LiveData the repository owns. Both methods enqueue the call and return that
 * LiveData at once, before any result arrives. The callback later sets the body, or null when the
 * body is missing or the call fails. The same LiveData is reused for every call, so an observer
 * also sees results of later calls.
 */
package com.application.zomato.infinity.cart.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.cart.model.InfinityCartResponse
import com.application.zomato.infinity.cart.model.InfinityPlaceOrderResponse
import com.application.zomato.infinity.misc.InfinityApi
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class CartRepository {

    private val service : InfinityApi = RetrofitServiceFactory.createService(InfinityApi::class.java)

    /**
     * Cart results are wrapped in CartResponseInfinity so observers can tell a refresh from a
     * first load.
     */
    val cartResponseLiveData = MutableLiveData<CartResponseInfinity?>()
    val placeOrderLiveData = MutableLiveData<InfinityPlaceOrderResponse?>()

    fun fetchCart(restaurantID: String,
                  selectedDate: String,
                  selectedSlot: String,
                  guestCount: String,
                  isRefresh : Boolean): LiveData<CartResponseInfinity?> {

        service.fetchCart(restaurantID,
                selectedDate,
                selectedSlot,
            guestCount).enqueue(object : ApiCallback<InfinityCartResponse>() {
            override fun onResponseImpl(call: Call<InfinityCartResponse>, response: Response<InfinityCartResponse>?) {
                val body = response?.body()
                if(body != null) {
                    // isRefresh comes from the call that started this request, so each result
                    // carries the flag of its own request.
                    cartResponseLiveData.value = CartResponseInfinity(isRefresh, body)
                } else {
                    cartResponseLiveData.value = null
                }
            }

            override fun onFailureImpl(call: Call<InfinityCartResponse>, t: Throwable) {
                // A failure and an empty body both publish null, so observers cannot tell them
                // apart.
                cartResponseLiveData.value = null
            }
        })

        // Returned before the response arrives. A new observer first receives the previous result
        // still held here.
        return cartResponseLiveData
    }



    /**
     * mapPlaceOrder is sent as the form-encoded request body, unchanged.
     */
    fun placeOrder(mapPlaceOrder : FormBody):LiveData<InfinityPlaceOrderResponse?>{

        service.placeOrder(mapPlaceOrder).enqueue(object: ApiCallback<InfinityPlaceOrderResponse>(){
            override fun onResponseImpl(call: Call<InfinityPlaceOrderResponse>, response: Response<InfinityPlaceOrderResponse>?) {
                val body = response?.body()
                if(body != null){
                    placeOrderLiveData.value = body
                }else placeOrderLiveData.value = null
            }

            override fun onFailureImpl(call: Call<InfinityPlaceOrderResponse>, t: Throwable) {
                placeOrderLiveData.value = null
            }

        })

        // Until the callback fires, this still holds the last order result, or null if no order
        // has been placed.
        return placeOrderLiveData

    }

    /**
     * Pairs a cart body with the refresh flag of the fetch that produced it.
     */
    data class CartResponseInfinity(val isRefresh:Boolean, val response: InfinityCartResponse)

}
