/*
 * Declares the Retrofit calls for the home tab: two GET forms of tabbed/home and a form-encoded
 * POST for the side menu. Each returns a Call that runs only when it is enqueued or executed.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.TabbedResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeApi {

    /**
     * Null query values, such as the entity name or place type, are left out of the URL; the three
     * maps add free-form query pairs.
     */
    @GET("tabbed/home")
    fun fetchHomeByEntity(
        @Query("entity_name") entityId: String?,
        @QueryMap headers: Map<String, String>?,
        @Query("did_show_tour") didShowTour: Int,
        @Query("should_not_detect_nearby_address") shouldNotDetectNearbyAddress: Int,
        @Query("location_type") placeType: String?,
        @QueryMap moreParams: Map<String, String>?,
        @QueryMap params: Map<String, String>?
    ): Call<TabbedResponse>

    /**
     * Sends both device and user-defined coordinates; accuracy and timestamp are left out when
     * null.
     */
    @GET("tabbed/home")
    fun fetchHomeByLocation(
        @Query("lat") lat: Double,
        @Query("lon") lng: Double,
        @Query("user_defined_latitude") userDefinedLatitude: Double,
        @Query("user_defined_longitude") userDefinedLongitude: Double,
        @Query("did_show_tour") didShowTour: Int,
        @Query("is_manual_auto_detect") isManualAutoDetect: Int,
        @Query("horizontal_accuracy") horizontalAccuracy: Int?,
        @Query("timestamp") timestamp: String?,
        @QueryMap headers: Map<String, String>?,
        @QueryMap params: Map<String, String>?
    ): Call<TabbedResponse>

    /**
     * The city id travels in the query string and the postback params in the form body.
     */
    @FormUrlEncoded
    @POST("tabbed/side_menu.json")
    fun fetchSideMenu(
        @Query("city_id") cityId: Int?,
        @Field("postback_params") postbackParams: String?
    ): Call<TabbedResponse>
}
