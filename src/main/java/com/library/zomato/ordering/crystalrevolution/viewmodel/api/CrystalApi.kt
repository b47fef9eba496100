/*
 * Declares the Retrofit endpoints behind an order's tracking screen: loading the order, fetching
 * actions, sending feedback and ratings, confirming delivery, getting masked phone numbers,
 * getting VoIP details and adding delivery or cooking instructions. Each method only builds a
 * Call, and no request goes out until the caller executes or enqueues it. On form-encoded POSTs
 * the @Field values go in the request body, while @Query and @QueryMap values go in the URL.
 * Endpoints typed Call<Any> leave the body untyped, so callers can only tell success from failure.
 * Instances come from createApi.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel.api

import com.library.zomato.ordering.crystalrevolution.data.CrystalActionResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponseWrapper
import com.library.zomato.ordering.crystalrevolution.data.InstructionCommonResponse
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse
import com.library.zomato.ordering.voip.VoipResponse
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CrystalApi {

    /**
     * Every entry of getParams becomes its own URL query parameter, while postback_params goes in
     * the form body.
     */
    @FormUrlEncoded
    @POST("order/crystal/actions")
    fun getCrystalActions(
        @Field("postback_params") postbackParams: String,
        @QueryMap getParams: Map<String, String>
    ): Call<CrystalActionResponseWrapper>

    /**
     * The tabId argument is sent under the order_id form key.
     */
    @FormUrlEncoded
    @POST("red/purchase_widget_handler")
    fun handlePurchaseWidget(
        @Field("order_id") tabId: String,
        @Field("action_type") actionType: String
    ): Call<Any>

    @GET("voip_details")
    fun getVoipDetails(@Query("tab_id") tabId: String): Call<VoipResponse>

    /**
     * Both flags are sent as Int query values, so the caller has to convert any Boolean first.
     */
    @GET("order/crystal")
    fun getCrystalOrder(
        @Query("tab_id") tabId: String,
        @Query("can_show_app_rating_blocker") canShowAppRatingBlocker: Int,
        @Query("has_user_rated_current_version") hasUserRatedCurrentVersion: Int,
        @Query("source") source: String,
        @Query("postback_params") postbackParams: String
    ): Call<CrystalResponseWrapper>

    @FormUrlEncoded
    @POST("order/delivery_feedback/submit")
    fun submitDeliveryFeedback(
        @Field("tab_id") tabId: String,
        @Field("rating") rating: Int, @Field("delivery_feedback") deliveryFeedback: String?
    ): Call<Any>

    @FormUrlEncoded
    @POST("order/otof_claim")
    fun claimOtof(@Field("tab_id") tabId: String, @Field("method") method: String): Call<Any>

    /**
     * The status goes out twice, as a String form field in the body and as an Int query parameter
     * in the URL.
     */
    @FormUrlEncoded
    @POST("order/mark_order_delivered.json")
    fun markOrderDelivered(
        @Query("tab_id") tabId: String,
        @Field("status") status: String,
        @Query("status") statusCode: Int
    ): Call<Any>

    @FormUrlEncoded
    @POST("get_masked_number.json")
    fun getMaskedNumber(
        @Field("order_id") orderId: String,
        @Field("phone_str") phoneStr: String,
        @Field("entity_type") type: String
    ): Call<MaskedNumberApiResponse>

    @FormUrlEncoded
    @POST("order/rating/rate_dish.json")
    fun rateDish(
        @Field("tab_id") tabId: String,
        @Field("item_id") itemId: String,
        @Field("res_id") resId: String,
        @Field("rating") rating: Int
    ): Call<Any>

    @FormUrlEncoded
    @POST("order/rating/rate_order.json")
    fun rateOrder(
        @Field("tab_id") tabId: String,
        @Field("rating") rating: Int,
        @Field("feedback_text") feedbackText: String
    ): Call<Any>

    @FormUrlEncoded
    @POST("order/add_delivery_instructions.json")
    fun addDeliveryInstructions(
        @Field("tab_id") tabId: String,
        @Field("instructions") instructions: String
    ): Call<InstructionCommonResponse>

    @FormUrlEncoded
    @POST("order/add_cooking_instructions.json")
    fun addCookingInstructions(
        @Field("tab_id") tabId: String,
        @Field("instructions") instructions: String
    ): Call<InstructionCommonResponse>

    companion object {
        // Gets an implementation of this interface from RetrofitServiceFactory.createService.
        fun createApi(): CrystalApi {
            return RetrofitServiceFactory.createService(CrystalApi::class.java)
        }
    }
}
