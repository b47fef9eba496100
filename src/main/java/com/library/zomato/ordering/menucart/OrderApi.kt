/*
 * Declares the suspend Retrofit endpoints the ordering flow uses to place an order, recalculate
 * the cart and check an order's payment status. makeOrder and getPaymentsStatus send form-encoded
 * fields. calculateCart sends a prebuilt form body with query parameters and headers from the
 * caller.
 */
package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.data.GetOrderPaymentStatusResponse
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.utils.OrderUtils
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.HeaderMap

interface OrderApi {

    /**
     * When the caller omits uuid, a fresh value is generated on each call and sent as the
     * random_uuid query parameter.
     */
    @FormUrlEncoded
    @POST("order/make.json")
    suspend fun makeOrder(
            @FieldMap fields: Map<String, String>,
            @Query("random_uuid") uuid: String = OrderUtils.generateUuid()
    ): MakeOnlineOrderResponse.Container

    /**
     * No FormUrlEncoded annotation here, because the caller builds the FormBody directly.
     */
    @POST("order/new_cart.json")
    suspend fun calculateCart(
            @QueryMap queryParams: Map<String, String?>,
            @Body body: FormBody,
            @HeaderMap header: Map<String, String>
    ): CalculateCart.Container

    /**
     * Retrofit omits the retry_count field when retryCount is null.
     */
    @FormUrlEncoded
    @POST("order/get_payments_status")
    suspend fun getPaymentsStatus(@Field("order_id") orderId: String, @Field("retry_count") retryCount: String?): GetOrderPaymentStatusResponse
}
