/*
 * Declares a Retrofit service for two user endpoints, each keyed by a user id in the path, with
 * paging and browser parameters sent as query values. Calling a method only builds a Call, and no
 * request goes out until that Call is executed or enqueued.
 */
package com.application.zomato.user.api;

import com.application.zomato.data.User;
import com.application.zomato.user.bookmarks.WishlistResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserApi {

    /**
     * Fetches one page of the user's wishlist, and the two maps add extra query pairs for the next
     * page and for sorting next to the fixed parameters.
     */
    @GET("user-wishlist.json/{user_id}")
    Call<WishlistResponse> getWishlist(@Path("user_id") int userId,
                                       @Query("browser_id") int browserId,
                                       @Query("type") String type,
                                       @Query("start") int start,
                                       @Query("count") int count,
                                       @Query("city_id") int cityId,
                                       @Query("presentlat") double latitude,
                                       @Query("presentlon") double longitude,
                                       @Query("q") String queryStr,
                                       @QueryMap Map<String, String> nextPageParamsMap,
                                       @QueryMap Map<String, String> sortingParams);

    @GET("userdetails.json/{user_id}")
    Call<User> getUserDetails(@Path("user_id") int userId,
                              @Query("browser_id") int browserId,
                              @Query("type") String type,
                              @Query("start") int start,
                              @Query("count") int count,
                              @QueryMap Map<String, String> nextPageParamsMap);


}
