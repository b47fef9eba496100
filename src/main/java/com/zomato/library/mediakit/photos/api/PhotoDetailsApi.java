/*
 * Retrofit endpoints for a restaurant's photos; each of the four takes the restaurant id in the
 * path, a category, a page size and offset, plus extra query params from the map, and parses the
 * reply as a PhotoAlbumCategory. Retrofit leaves a null category out of the URL.
 */
package com.zomato.library.mediakit.photos.api;

import com.zomato.zdatakit.restaurantModals.PhotoAlbumCategory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The restaurant's photos, a page (limit, offset) at a time.
 */
public interface PhotoDetailsApi {

    /**
     * The restaurant's albums, from its photoalbums path.
     */
    @GET("restaurant/{resid}/photoalbums")
    Call<PhotoAlbumCategory> fetchPhotoAlbums(@Path("resid") int resId,
                                              @Query("category") String category,
                                              @Query("limit") int limit,
                                              @Query("offset") int offset,
                                              @QueryMap Map<String, String> params);

    /**
     * The restaurant's photos of the given category, from its photos path.
     */
    @GET("restaurant/{resid}/photos")
    Call<PhotoAlbumCategory> getPhotos(@Path("resid") int resId,
                                       @Query("category") String categoryId,
                                       @Query("limit") int limit,
                                       @Query("offset") int offset,
                                       @QueryMap Map<String, String> params);

    /**
     * The restaurant's photos of a category, from its categoryphotos path.
     */
    @GET("restaurant/{resid}/categoryphotos")
    Call<PhotoAlbumCategory> getCategoryPhotos(@Path("resid") int resId,
                                               @Query("category") String categoryId,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset,
                                               @QueryMap Map<String, String> params);

    /**
     * Same paging and category, but under the zomaland path rather than restaurant.
     */
    @GET("zomaland/{resid}/photos")
    Call<PhotoAlbumCategory> getZomalandPhotos(@Path("resid") int resId,
                                               @Query("category") String categoryId,
                                               @Query("limit") int limit,
                                               @Query("offset") int offset,
                                               @QueryMap Map<String, String> params);
}
