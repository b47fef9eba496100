package com.application.zomato.user.api;

import com.application.zomato.data.User;
import com.application.zomato.user.bookmarks.WishlistResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.t;
import retrofit2.b.u;

/**
 * Retrofit service for user data. The annotations are GET for the path, Path for the id, Query for
 * single parameters and QueryMap for the maps.
 */
public interface UserApi {

    /**
     * Both maps are merged into the query string, so a key that appears in either map is sent
     * alongside the named parameters.
     */
    @f(a = "user-wishlist.json/{user_id}")
    Call<WishlistResponse> getWishlist(@s(a = "user_id") int userId,
                                       @t(a = "browser_id") int browserId,
                                       @t(a = "type") String type,
                                       @t(a = "start") int start,
                                       @t(a = "count") int count,
                                       @t(a = "city_id") int cityId,
                                       @t(a = "presentlat") double latitude,
                                       @t(a = "presentlon") double longitude,
                                       @t(a = "q") String queryStr,
                                       @u Map<String, String> nextPageParamsMap,
                                       @u Map<String, String> sortingParams);

    /**
     * Uses the same paging parameters as the wishlist call but does not send location or sorting.
     */
    @f(a = "userdetails.json/{user_id}")
    Call<User> getUserDetails(@s(a = "user_id") int userId,
                              @t(a = "browser_id") int browserId,
                              @t(a = "type") String type,
                              @t(a = "start") int start,
                              @t(a = "count") int count,
                              @u Map<String, String> nextPageParamsMap);


}
