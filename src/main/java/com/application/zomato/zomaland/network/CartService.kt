/*
 * Defines the two cart steps of event booking: creating a cart from chosen ticket items and a
 * payment method, and placing the order with form data. Both steps report asynchronously through a
 * ResultCallback.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.cart.CartResponse
import com.application.zomato.zomaland.data.cart.CartUploadData
import com.application.zomato.zomaland.data.cart.MakeOrderResponse
import com.zomato.commons.network.ResultCallback

interface CartService {
    fun enqueueCart(eventId: Int, requestMap: Map<String, String>, cartUploadData: CartUploadData,
                    paymentMethodType: String, paytmPmId: Int, responseCallback: ResultCallback<in CartResponse>)
    fun enqueueMakeOrder(eventId: Int, requestMap: Map<String, String>, formData: Map<String, String>,
                         responseCallback: ResultCallback<in MakeOrderResponse>)
}
