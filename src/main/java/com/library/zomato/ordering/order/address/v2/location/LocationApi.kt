/*
 * Declares the Retrofit endpoints for reverse location lookup, for saving, listing and removing
 * user locations, for prompt actions and for fetching a saved address. Each method only builds a
 * Call, and nothing goes over the network until the caller enqueues or executes it;
 * LocationRepositoryImpl does this for fetchLocation, saveUserLocation and fetchAddress. The paths
 * are relative, so they resolve against the base URL of the Retrofit instance that creates the
 * service. Retrofit leaves null @Query and @Field values out of the request, which is how optional
 * parameters such as timestamp or address_id are dropped.
 */
package com.library.zomato.ordering.order.address.v2.location

import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.library.zomato.ordering.order.address.v2.models.LocationsResponse
import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.models.ResponseHolder
import com.library.zomato.ordering.order.address.v2.models.SaveLocationResponse
import com.zomato.commons.network.response.ApiStatus
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LocationApi {

    /**
     * lat and lon are the point being looked up, while device_lat and device_lon carry the phone's
     * own fix. should_check_for_address is an Int flag, so the repository turns its Boolean into 1
     * or 0.
     */
    @GET("tabbed/location")
    fun fetchLocation(
        @Query("lat") lat: Double,
        @Query("lon") lng: Double,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("res_id") resId: Int,
        @Query("is_manual_auto_detect") isManualAutoDetect: Boolean,
        @Query("force_auto_detect") forceAutoDetect: Boolean,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @Query("timestamp") timeStamp: String?,
        @Query("should_check_for_address") shouldCheckForAddress: Int,
        @Query("address_id") addressId: Int,
        @Query("force_entity_name") forceEntityName: String?,
        @QueryMap queryMap: Map<String, String>,
        @Query("is_address_flow") isAddressFlow: Boolean,
        @Query("location_type") locationType: String?,
        @Query("source") source: String?,
        @Query("is_map_moved") isMapMoved: Boolean?,
        @Query("postback_params") postbackParams: String?
    ): Call<LocationFromLatLngResponse>?

    @FormUrlEncoded
    @POST("tabbed/user_locations/save_user_location")
    fun saveUserLocation(
        @Field("lat") lat: String,
        @Field("lon") lon: String,
        @Field("entity_id") entityId: String,
        @Field("entity_type") entityType: String?,
        @Field("entity_name") entityName: String?,
        @Field("alias") alias: String,
        @Field("location_id") locationId: String,
        @Field("address_id") addressId: String?,
        @FieldMap queryMap: Map<String, String>?
    ): Call<SaveLocationResponse>

    /**
     * Every query parameter comes from the map; the endpoint has no fixed ones.
     */
    @GET("tabbed/user_locations/fetch_user_locations")
    fun fetchUserLocations(@QueryMap queryMap: Map<String, String>): Call<LocationsResponse>

    @FormUrlEncoded
    @POST("tabbed/user_locations/remove_user_location")
    fun removeUserLocation(@QueryMap queryMap: Map<String, String>, @Field("location_id") locationId: Int): Call<ApiStatus>

    @FormUrlEncoded
    @POST("tabbed/prompt_action")
    fun promptAction(
        @QueryMap queryMap: Map<String, String>,
        @Field("type") type: String,
        @Field("address_id") addressId: String
    ): Call<ApiStatus>

    /**
     * The payload arrives wrapped in ResponseHolder, and the repository unwraps its response
     * field.
     */
    @GET("order/address/get_user_address.json")
    fun fetchAddress(
        @QueryMap queryMap: Map<String, String>,
        @Query("address_id") addressId: Int
    ): Call<ResponseHolder<PredictedAddressResponse>>
}
