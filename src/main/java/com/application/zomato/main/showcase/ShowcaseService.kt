/*
 * Declares the Retrofit endpoints for fetching a showcase and for reporting that a campaign was
 * viewed. Both calls add the version map as extra query parameters.
 */
package com.application.zomato.main.showcase

import com.zomato.zdatakit.restaurantModals.Showcase
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ShowcaseService {
    /**
     * Each parameter becomes a query pair, and the map adds its entries as further pairs.
     */
    @GET("interstitial.json")
    fun getShowcase(
        @Query("city_id") cityId: Int,
        @Query("entity_id") entityId: Int,
        @Query("entity_type") entityType: String?,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("app_runs") appRuns: Int,
        @QueryMap languageParamMap: MutableMap<String?, String?>?
    ): Call<Showcase?>

    /**
     * The campaign id is put into the path.
     */
    @GET("interstitial.json/{campaign_id}/viewed")
    fun markViewed(
        @Path("campaign_id") campaignId: Int,
        @QueryMap languageParamMap: MutableMap<String?, String?>?
    ): Call<ResponseBody?>
}
