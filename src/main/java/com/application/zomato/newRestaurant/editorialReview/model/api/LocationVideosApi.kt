/*
 * Retrofit call that pages through videos for a location, filtered by entity, city and
 * coordinates, using start and count.
 */
package com.application.zomato.newRestaurant.editorialReview.model.api

import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideosResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LocationVideosApi {

    /**
     * Retrofit leaves a null entity_id, entity_type or city_id out of the URL, while lat, lon,
     * start and count are always sent.
     */
    @GET("get_location_videos")
    fun getLocationVideos(
        @Query("entity_id") entityId: Int?, @Query("entity_type") entityType: String?,
        @Query("city_id") cityId: Int?, @Query("lat") latitude: Double,
        @Query("lon") longitude: Double, @Query("start") start: Int,
        @Query("count") count: Int, @QueryMap params: Map<String, String>
    ): Call<LocationVideosResponse>
}
