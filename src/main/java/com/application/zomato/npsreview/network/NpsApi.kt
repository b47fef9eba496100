package com.application.zomato.npsreview.network

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

internal interface NpsApi {

    companion object

    /**
     * Paths are relative to the app's base URL (RetrofitServiceFactory); every request also sends the version map as
     * query parameters unless the caller passes its own map.
     */
    @POST("gw/nps/v1/rating")
    fun postRating(@Body request: NpsRatingRequestModel,
                   @QueryMap params: Map<String, String> = NetworkUtils.getVersionMap()):
            Call<NpsRatingResponseModel>

    /**
     * Same endpoint rules as postRating; the response is parsed into the page model that drives
     * the survey screen.
     */
    @POST("gw/nps/v1/survey")
    fun fetchPageDetails(@Body request: NpsRequestModel,
                         @QueryMap params: Map<String, String> = NetworkUtils.getVersionMap()):
            Call<NPSPageModel>

}
