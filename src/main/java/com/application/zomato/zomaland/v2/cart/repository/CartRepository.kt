/*
 * Fetches a cart and places orders through ZomalandApi, and publishes each outcome to LiveData for
 * observers. Each call first posts loading, then posts success with the response body, or an error
 * when the body is missing or the request fails. cartId and source are fixed at construction and
 * are sent with every cart fetch.
 */
package com.application.zomato.zomaland.v2.cart.repository

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPlaceOrderResponse
import com.application.zomato.zomaland.v2.fetch.ZomalandApi
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class CartRepository(
    val cartId: Int,
    private val source: String?
) {
    private val apiService = RetrofitServiceFactory.create(ZomalandApi::class.java)

    val cartResult = MutableLiveData<Resource<ZomalandCartResponse>>()
    val orderResult = MutableLiveData<Resource<ZomalandPlaceOrderResponse>>()

    fun fetchCart() {
        // setValue must run on the main thread, so fetchCart and placeOrder have to be called from
        // it.
        cartResult.value = Resource.loading()
        apiService.getCart(cartId, source).enqueue(object : ApiCallback<ZomalandCartResponse>() {
            override fun onResponseImpl(call: Call<ZomalandCartResponse>?, response: Response<ZomalandCartResponse>?) {
                // A body whose status is not exactly "success" is dropped like a missing one, so
                // the error carries no data.
                val cart = response?.body()?.takeIf { it.status == "success" }
                if (cart != null) {
                    cartResult.value = Resource.success(cart)
                } else {
                    cartResult.value = Resource.error()
                }
            }

            // A failure posts the same error, with no arguments, as a bad response, so the
            // throwable is not passed on.
            override fun onFailureImpl(call: Call<ZomalandCartResponse>?, t: Throwable?) {
                cartResult.value = Resource.error()
            }
        })
    }

    fun placeOrder(mapPlaceOrder: FormBody) {
        orderResult.value = Resource.loading()
        apiService.postPurchase(mapPlaceOrder).enqueue(object : ApiCallback<ZomalandPlaceOrderResponse>() {
            override fun onResponseImpl(call: Call<ZomalandPlaceOrderResponse>?, response: Response<ZomalandPlaceOrderResponse>?) {
                // No status check is made here: any non-null body is posted as success.
                val result = response?.body()
                if (result != null) {
                    orderResult.value = Resource.success(result)
                } else {
                    orderResult.value = Resource.error()
                }
            }

            override fun onFailureImpl(call: Call<ZomalandPlaceOrderResponse>?, t: Throwable?) {
                orderResult.value = Resource.error()
            }
        })
    }
}
