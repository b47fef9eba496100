/*
 * Declares the Retrofit calls for posting a restaurant rating and for fetching review sections
 * from a given URL.
 */
package com.zomato.library.mediakit.reviews.api

import com.zomato.library.mediakit.reviews.api.model.PostRatingResponse
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ReviewApiService {
    /**
     * Both values are sent as form-encoded fields named res_id and rating.
     */
    @POST("rateRestaurant")
    @FormUrlEncoded
    fun rateRestaurant(
        @Field("res_id") restaurantId: Int,
        @Field("rating") rating: Int
    ): Call<PostRatingResponse>

    /**
     * The caller supplies the whole request URL, and query is added as the query parameter.
     */
    @GET
    fun getByUrl(@Url url: String, @Query("query") query: String): Call<ReviewSectionItem>
}
