/*
 * Retrofit endpoint declarations for the deals feature: restaurant deal listings, history,
 * details, cart, payment info and payment, redeeming, cancelling and invoice requests. Reads are
 * GETs keyed by a path id, a start offset or a query map. State-changing calls are POSTs carrying
 * an OkHttp RequestBody that the caller builds. Each method returns a Call, which does nothing
 * until the caller executes or enqueues it.
 */
package com.application.zomato.deals

import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealInvoiceResponse
import com.application.zomato.deals.dealCancellationAndPaymentDetails.data.DealPaymentDetailsPageData
import com.application.zomato.deals.dealDetails.data.DealDetailsResponse
import com.application.zomato.deals.dealsCart.data.DealsCartData
import com.application.zomato.deals.dealsCart.data.DealsCartMakePaymentResponse
import com.application.zomato.deals.dealsCart.data.UnlockDealResponse
import com.application.zomato.deals.dealsHistory.data.DealsHistoryPage
import com.application.zomato.deals.dealsListing.data.DealStatusResponse
import com.application.zomato.deals.dealsListing.data.DealsPageResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this interface; a null start in getDealsHistory leaves that query parameter out.
 */
interface DealsApi {

    /**
     * resId fills the {resId} path segment, and each entry of params is appended as a query
     * parameter.
     */
    @GET("deals/restaurant/{resId}")
    fun getRestaurantDeals(@Path("resId") resId: Int, @QueryMap params: HashMap<String, String>?): Call<DealsPageResponse>?

    @GET("deals/history")
    fun getDealsHistory(@Query("start") start: Int?): Call<DealsHistoryPage>?

    @GET("deals/details")
    fun getDealDetails(@QueryMap params: HashMap<String, String>?): Call<DealDetailsResponse>?

    @POST("deals/cart")
    fun addToCart(@Body body: RequestBody?): Call<DealsCartData>?

    @GET("deals/payment_info")
    fun getPaymentInfo(@QueryMap params: HashMap<String, String>?): Call<DealPaymentDetailsPageData>?

    @POST("deals/make_payment")
    fun makePayment(@Body body: RequestBody?): Call<DealsCartMakePaymentResponse>?

    @POST("deals/redeem")
    fun redeemDeal(@Body body: RequestBody?): Call<UnlockDealResponse>?

    @POST("deals/cancel")
    fun cancelDeal(@Body body: RequestBody?): Call<DealStatusResponse>?

    @POST("deals/invoice")
    fun requestInvoice(@Body body: RequestBody?): Call<DealInvoiceResponse>?

}
