/*
 * Declares the Retrofit GET that fetches one page of a restaurant's photos for a category. The
 * restaurant id fills the path, and offset, limit and category become query parameters. Every
 * entry of the map is added as an extra query parameter.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CategoryPhotosApi {
    @GET("restaurant/{resid}/categoryphotos")
    Call<PhotoAlbumResponse> fetchCategoryPhotos(@Path("resid") int resId,
                                                 @Query("offset") int offset,
                                                 @Query("limit") int limit,
                                                 @Query("category") String category,
                                                 @QueryMap Map<String, String> params);
}
