/*
 * Declares the Retrofit endpoints for order rating: a GET that returns the feedback tag list and a
 * POST that sends a rating for one order. Each method returns an unexecuted Call that the caller
 * must enqueue or execute.
 */
package com.library.tonguestun.faworderingsdk.orderrating.api

import com.library.tonguestun.faworderingsdk.orderrating.models.TagListResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RateOrderResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RatingFeedback
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderRatingApiService {

    /**
     * Both endpoints send the same versioned Accept header, so a version change must be made on
     * each.
     */
    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @GET("app_tags/feedback")
    fun fetchFeedbackTags(): Call<TagListResponse>

    @Headers("Accept: application/vnd.employee.orderapp.example; version=1")
    @POST("orders/{order_id}/rate")
    fun rateOrder(@Path("order_id") orderId: String, @Body body: RatingFeedback): Call<RateOrderResponse>
}
