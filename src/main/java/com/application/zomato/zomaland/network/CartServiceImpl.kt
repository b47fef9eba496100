/*
 * Runs the cart and order requests against ZomalandApi and remembers the latest call of each kind,
 * so a newer request cancels the older one of the same kind before it starts. Replies pass through
 * CartCallback and MakeOrderCallback. These turn bad replies into failures and ignore failures of
 * cancelled calls, so a superseded request reports nothing to its caller.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.cart.CartResponse
import com.application.zomato.zomaland.data.cart.CartUploadData
import com.application.zomato.zomaland.data.cart.MakeOrderResponse
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CartServiceImpl: CartService {

    /**
     * kept separately so that a new request only cancels the previous request of its own kind
     */
    private var cartCall: Call<CartResponse>? = null
    private var makeOrderCall: Call<MakeOrderResponse>? = null

    override fun enqueueCart(eventId: Int, requestMap: Map<String, String>, cartUploadData: CartUploadData,
                             paymentMethodType: String, paytmPmId: Int,
                             responseCallback: ResultCallback<in CartResponse>) {
        // The fields are not synchronized, so calls are expected from one thread. Cancelling
        // reaches the old CartCallback as onFailure with isCanceled true, which it ignores. A call
        // that has already finished is not affected.
        cartCall?.cancel()
        val service = RetrofitServiceFactory.create(ZomalandApi::class.java)
        // Only selectedTicketItems is serialized, into one JSON string sent as the
        // selected_ticket_items form field.
        val ticketItemData = ResponseParser.getGson().toJson(cartUploadData.selectedTicketItems)
        // eventId fills both the path id and the event_id query. requestMap is the only extra
        // query map, and no version map is added here.
        service.createCart(eventId, eventId, paymentMethodType, paytmPmId, ticketItemData, requestMap)
            .also {
                // The call is stored before it is enqueued, so a later enqueueCart can cancel it
                // while it is still in flight.
                cartCall = it
            }
            .also {
                it.enqueue(CartCallback(responseCallback))
            }
    }

    override fun enqueueMakeOrder(eventId: Int, requestMap: Map<String, String>, formData: Map<String, String>,
                                  responseCallback: ResultCallback<in MakeOrderResponse>) {
        makeOrderCall?.cancel()
        // Follows the same store-then-enqueue order as enqueueCart. formData entries become form
        // fields exactly as given.
        makeOrderCall = RetrofitServiceFactory.create(ZomalandApi::class.java)
            .bookOrder(eventId, eventId, formData, requestMap)
            .also { it.enqueue(MakeOrderCallback(responseCallback)) }
    }

    class CartCallback(private val responseCallback: ResultCallback<in CartResponse>) : Callback<CartResponse> {
        override fun onFailure(call: Call<CartResponse>, t: Throwable?) {
            // A cancelled call has been replaced or stopped, so staying silent keeps a stale
            // failure from reaching the caller.
            if (!call.isCanceled) {
                responseCallback.onFailure(t)
            }
        }

        override fun onResponse(call: Call<CartResponse>, response: Response<CartResponse>?) {
            val body = response?.body()
            // response is typed nullable here, so it is checked first. Success also needs
            // body.isSuccess; for example, a 200 whose body reports failure still goes to
            // onFailure.
            if (response != null && response.isSuccessful && body != null && body.isSuccess) {
                responseCallback.onSuccess(body)
            } else {
                onFailure(call, Throwable("Invalid API response"))
            }
        }
    }

    class MakeOrderCallback(private val responseCallback: ResultCallback<in MakeOrderResponse>) :
        Callback<MakeOrderResponse> {
        override fun onResponse(call: Call<MakeOrderResponse>, response: Response<MakeOrderResponse>) {
            val body = response.body()
            // Unlike CartCallback, any 2xx reply with a body counts as success, and no status flag
            // in the body is checked.
            if (response.isSuccessful && body != null) {
                responseCallback.onSuccess(body)
            } else {
                // Going through onFailure means a bad reply on a cancelled call is also dropped.
                onFailure(call, Throwable("Invalid API response"))

            }
        }

        override fun onFailure(call: Call<MakeOrderResponse>, t: Throwable) {
            if (!call.isCanceled) {
                responseCallback.onFailure(t)
            }
        }

    }
}
