/*
 * Retrofit endpoints for a restaurant's editorial review. A GET fetches the review, sized by full
 * and half image width and height and a product image height. A form-encoded POST sends a merchant
 * action for the same restaurant id.
 */
package com.application.zomato.newRestaurant.editorialReview.model.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EditorialReviewApi {

    /**
     * The extra params are merged into the query string alongside the size values, and
     * product_image_height is sent as a float.
     */
    @GET("editorial_review/{res_id}")
    fun fetchReview(
        @Path("res_id") resId: Int,
        @Query("width_full") widthFull: Int,
        @Query("height_full") heightFull: Int,
        @Query("width_half") widthHalf: Int,
        @Query("height_half") heightHalf: Int,
        @Query("product_image_height") productHeaderImageHeight: Float,
        @QueryMap params: Map<String, String>
    ): Call<EditorialReviewResponse>

    @FormUrlEncoded
    @POST("editorial_review_merchant/{res_id}")
    fun submitMerchantAction(
        @Path("res_id") resId: Int,
        @Field("action") action: Int,
        @QueryMap params: Map<String, String>
    ): Call<ResponseBody>
}
