/*
 * Declares the Retrofit endpoints for the gold visit history, cart calculation, purchase start and
 * payment-status check. Each path is relative and is resolved against the base URL of whatever
 * Retrofit instance creates this service. Each method returns an unexecuted Call, so the caller
 * chooses whether to run it synchronously or enqueue it.
 */
package com.application.zomato.gold

import com.application.zomato.gold.history.data.VisitHistoryResponse
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.red.data.NitroRedCartData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GoldApiService {

    @GET(VISIT_HISTORY)
    fun fetchVisitHistory(@Query("city_id") cityId: Int, @Query("count") count: Int, @Query("start") start: Int, @QueryMap params: Map<String, String>): Call<VisitHistoryResponse>

    @FormUrlEncoded
    @POST(CALCULATE_CART)
    fun calculateCart(@Query("app_type") appType: String?, @FieldMap params: Map<String, String>): Call<NitroRedCartData.NitroRedCartResponse>

    @FormUrlEncoded
    @POST(PLACE_ORDER)
    fun initPurchase(@FieldMap params: Map<String, String>): Call<GoldPlaceOrderResponse>

    @FormUrlEncoded
    @POST(PAYMENT_STATUS)
    fun fetchPaymentStatus(@Field("order_id") orderId: String, @Field("status") status: String, @Field("message") message: String?): Call<GoldPaymentStatusResponse>

    companion object {
        private const val CALCULATE_CART = "red/calculate_cart"
        private const val PLACE_ORDER = "red/purchase_init"
        private const val VISIT_HISTORY = "red/get_user_visit_history.json?"
        private const val PAYMENT_STATUS = "red/purchase_getstatus"
    }
}
