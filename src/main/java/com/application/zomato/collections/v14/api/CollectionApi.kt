/*
 * Declares the Retrofit endpoints that load collection data. Both methods return an unexecuted
 * Call of CollectionApiResponseV2, which the caller must execute or enqueue.
 */
package com.application.zomato.collections.v14.api

import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CollectionApi {

    @GET("get_user_collection_details.json?")
    fun getUserCollectionDetails(
        @Query("user_collection_id") userCollectionId: String?,
        @Query("city_id") cityId: Int?,
        @Query("entity_id") entityId: Int?,
        @Query("entity_type") entityType: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @QueryMap extraParams: Map<String, String>,
        @Query("is_ad") isAd: Int?,
        @Query("more_info") moreInfo: String?,
        @Query("user_id") userId: Int?,
        @Query("start") start: Int?,
        @Query("count") count: Int?,
        @Query("") isTabbed: String?,
        @Query("banner_id") bannerId: Int?,
        @Query("slot_id") slotId: Int?,
        @Query("shared_info") sharedInfo: String?,
        @Query("") termsId: String?,
        @Query("ads_tracking_source") adTrackingSource: String?
    ): Call<CollectionApiResponseV2>

    /**
     * Takes one required collection id on a separate path, but the body is parsed into the same
     * response model.
     */
    @GET("zomaland/res_collection")
    fun getCollection(@Query("collection_id") collectionId: String) : Call<CollectionApiResponseV2>
}
