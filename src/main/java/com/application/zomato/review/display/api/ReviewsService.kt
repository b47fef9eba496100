/*
 * Retrofit endpoint for loading a restaurant's reviews in one form-encoded POST.
 */
package com.application.zomato.review.display.api

import com.application.zomato.review.display.model.ReviewApiResponseModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ReviewsService {

    /**
     * FormUrlEncoded is required for the two Field parameters; resId and the map go in the query
     * string, not in the form body.
     */
    @FormUrlEncoded
    @POST("search/reviews.json")
    fun fetchReviews(@Query("res_id") resId: Int,
                     @Field("filters") filters: String?,
                     @Field("postback_params") postbackParams: String?,
                     @QueryMap params: Map<String, String>?): Call<ReviewApiResponseModel>
}
