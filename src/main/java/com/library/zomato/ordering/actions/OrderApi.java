package com.library.zomato.ordering.actions;

import com.library.zomato.ordering.data.CalculateCart;
import com.library.zomato.ordering.data.GsonGenericAddAddressResponse;
import com.library.zomato.ordering.data.RecommendedItemsResponse;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.order.accounts.config.AppConfigResponse;
import com.library.zomato.ordering.order.history.OrderHistoryResponse;
import com.zomato.commons.network.response.ApiResponse2;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint definitions for ordering; all paths are relative to the base URL of the
 * Retrofit instance that creates this interface.
 */
public interface OrderApi {

    /**
     * Get Order History items
     * @param type
     * @param start
     * @param count
     * @param filter
     * @return OrderHistoryResponse
     */
    @GET("order/alltabs.json")
    Call<OrderHistoryResponse> getOrderHistory(@Query("type") String type,
                                               @Query("start") int start,
                                               @Query("count") int count,
                                               @Query("filter") String filter);
    /**
     * Get the Menu items
     * @param res_id
     * @param show_tax_inline
     * @param initialLocation
     * @param deep_linking_menu
     * @param mode
     * @param type
     * @param active_express_items
     * @param delivery_subzone_id
     * @param optional_fields
     * @param event_id
     * @param is_takeaway
     * @param gold_unlocked
     * @param extraHeaders
     */
    @GET("order/menu.json/{resID}")
    Call<ZMenuInfo> getMenu(@Path("resID") int res_id,
                            @Query("include_payment_methods") int show_tax_inline,
                            @QueryMap Map<String, String> initialLocation,
                            @Query("mode") String mode,
                            @Query("type") String type,
                            @Query("active_express_items") int active_express_items,
                            @Query("delivery_subzone_id") Integer delivery_subzone_id,
                            @QueryMap Map<String, String> optional_fields,
                            @Query("postback_params") String deep_linking_menu,
                            @Query("event_id") int event_id,
                            @Query("is_takeaway") int is_takeaway,
                            @Query("gold_unlocked") int gold_unlocked,
                            @QueryMap Map<String, String> extraHeaders);

    /**
     * Get List of recommended Items as the menu
     * @param res_id
     * @param show_tax_inline
     * @param initialLocation
     * @param mode
     * @param type
     * @param active_express_items
     * @param optional_fields
     * @param event_id
     * @param is_takeaway
     */
    @GET("order/menu/recommend/{resID}")
    Call<RecommendedItemsResponse> getRecommendedItems(@Path("resID") int res_id,
                                                       @Query("include_payment_methods") int show_tax_inline,
                                                       @QueryMap Map<String, String> initialLocation,
                                                       @Query("mode") String mode,
                                                       @Query("type") String type,
                                                       @Query("active_express_items") int active_express_items,
                                                       @QueryMap Map<String, String> optional_fields,
                                                       @Query("event_id") int event_id,
                                                       @Query("is_takeaway") int is_takeaway);

    /**
     * Create a new cart
     * @param initialLocation
     * @param reqJsonFormbody
     * @param extraHeaders
     */
    @POST("order/new_cart.json")
    Call<CalculateCart.Container> newCart(@QueryMap Map<String, String> initialLocation,
                                          @Body FormBody reqJsonFormbody,
                                          @HeaderMap Map<String, String> extraHeaders);

    // Address Calls

    /**
     * Upload User Address
     * This takes in a number of parameters and uses them to upload the user address
     *
     * @param address_source Address source
     * @param res_id         Restaurant ID
     * @param event_id       Event ID
     * @param alias          Address alias
     * @param address        The address itself
     * @param fieldsList     Form Field values
     * @param addrLat        latitude
     * @param addrLon        longitude
     * @param changeVendor   Whether to change vendor information
     * @param entityData     Whether entity data is needed
     */
    @FormUrlEncoded
    @POST("order/address/upload_user_address.json")
    Call<GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer> uploadUserAddress(@Query("address_source") String address_source,
                                                                                                 @Field("res_id") String res_id,
                                                                                                 @Field("event_id") String event_id,
                                                                                                 @Field("address") String address,
                                                                                                 @Field("alias") String alias,
                                                                                                 @Field("address_special_instructions") String m_address_special_instructions,
                                                                                                 @FieldMap Map<String, String> fieldsList,
                                                                                                 @Field("address_id") String m_address_id,
                                                                                                 @Field("temp_add_id") String m_addressID,
                                                                                                 @Field("addr_lat") String addr_lat,
                                                                                                 @Field("addr_lon") String addr_lon,
                                                                                                 @Field("change_vendor_res") int changeVendor,
                                                                                                 @Field("needs_entity_data") int entityData,
                                                                                                 @Field("location_id") String mLocationInfo,
                                                                                                 @Field("poi") String poi,
                                                                                                 @Field("templated_address") String templated_address,
                                                                                                 @Field("lat") String addrLat,
                                                                                                 @Field("lon") String addrLon,
                                                                                                 @Field("accuracy") String accuracy,
                                                                                                 @Field("is_map_moved") boolean isMapMoved,
                                                                                                 @Field("permission_gps_state") boolean permissionGpsState,
                                                                                                 @Field("device_gps_state") boolean deviceGpsState,
                                                                                                 @Field("force_address_addition") boolean forceAddressAddition);

    /**
     * Remove user address, Passes the id to remove to the server
     *
     * @param locationInfo
     * @param addrId
     */
    @FormUrlEncoded
    @POST("order/address/remove_user_address.json")
    Call<ApiResponse2> removeUserAddress(@QueryMap Map<String, String> locationInfo, @Field("address_id") int addrId);

    /**
     * Gets the app configuration from the server.
     * @param chatVersion
     * @param locationInfo
     */
    @GET("geto2appconfig.json")
    Call<AppConfigResponse> getAppConfig(@Query("chat_version") String chatVersion,
                                         @QueryMap Map<String, String> locationInfo);
}
