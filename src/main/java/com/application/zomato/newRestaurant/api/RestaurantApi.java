/*
 * Declares the Retrofit GET endpoints the restaurant screens read from, each returning a Call that
 * the caller must enqueue or execute before any request is sent. The restaurant id goes into the
 * {resID} path segment, or the res_id query value for posts. Named @Query arguments become query
 * parameters. Each method also takes a @QueryMap whose entries are merged into the same query
 * string, such as the language and image size map built by RestaurantPostDetailPresenter.
 */
package com.application.zomato.newRestaurant.api;

import com.application.zomato.data.ViewRestaurant;
import com.application.zomato.newRestaurant.models.data.v14.Restaurant;
import com.application.zomato.newRestaurant.models.data.v14.RestaurantAds;
import com.application.zomato.newRestaurant.models.data.v14.RestaurantReviews;
import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;
import com.zomato.zdatakit.restaurantModals.ZMerchantPostHeavy;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RestaurantApi {
    /**
     * The int arguments are always sent, so 0 goes out as a literal value. Retrofit drops the
     * String arguments when they are null, and queryMap adds any further keys.
     */
    @GET("restaurant/{resID}/info")
    Call<ViewRestaurant> getRestaurantInfo(@Path("resID") int resId,
                                           @Query("user_id") int uid,
                                           @Query("from_search") int fromSearch,
                                           @Query("search_click_position") int searchClickPosition,
                                           @Query("ads_tracking_source") String adsTrackingSource,
                                           @Query("request_type") String requestType,
                                           @Query("is_ad") int isAd,
                                           @Query("more_info") String moreInfo,
                                           @Query("banner_id") int bannerId,
                                           @Query("slot_id") int slotId,
                                           @QueryMap Map<String, String> queryMap);

    @GET("restaurant/{resID}/merchantalbums")
    Call<PhotoAlbumCategory> getMerchantAlbums(@Path("resID") int resID,
                                               @Query("category") String category,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset,
                                               @QueryMap Map<String, String> queryMap
    );

    /**
     * Unlike the restaurant_v2 calls, this one names the restaurant by the res_id query value
     * rather than the path, and picks the post by post_id and post_type together.
     */
    @GET("restaurant_post")
    Call<ZMerchantPostHeavy> getRestaurantPost(@Query("res_id") int resId,
                                               @Query("post_id") String postId,
                                               @Query("post_type") String postType,
                                               @QueryMap Map<String, String> queryMap);

    @GET("restaurant_v2/{resID}/about")
    Call<Restaurant> getAbout(@Path("resID") int resId,
                              @QueryMap Map<String, String> queryMap);

    /**
     * deeplink_params is a separate query value sent alongside the map, so callers need not put it
     * into queryMap.
     */
    @GET("restaurant_v2/{resID}/actions")
    Call<Restaurant> getActions(@Path("resID") int resId,
                                @QueryMap Map<String, String> queryMap,
                                @Query("deeplink_params") String deeplinkParams);

    /**
     * Shares the RestaurantAds response type with getCollection below, so both endpoints are
     * parsed into the same model.
     */
    @GET("restaurant_v2/{resID}/ads")
    Call<RestaurantAds> getAds(@Path("resID") int resId,
                               @QueryMap Map<String, String> queryMap);

    @GET("restaurant_v2/{resID}/collection")
    Call<RestaurantAds> getCollection(@Path("resID") int resId,
                                      @QueryMap Map<String, String> queryMap);

    @GET("restaurant_v2/{resID}/reviews")
    Call<RestaurantReviews> getReviews(@Path("resID") int resId,
                                       @QueryMap Map<String, String> queryMap);
}
