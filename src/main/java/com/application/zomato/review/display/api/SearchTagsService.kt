/*
 * Retrofit endpoint that looks up review tags for a restaurant with a GET; the id, the text query
 * and the extra map all travel as query parameters.
 */
package com.application.zomato.review.display.api

import com.application.zomato.review.display.model.SearchResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchTagsService {

    @GET("search/res_tags.json")
    fun searchTags(@Query("res_id") resId: Int, @Query("query") query: String,
                   @QueryMap params: Map<String, String>?): Call<SearchResponseModel>

}
