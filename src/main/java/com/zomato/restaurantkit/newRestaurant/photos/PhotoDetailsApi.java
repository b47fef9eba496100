/*
 * Declares the Retrofit GET for one photo's details. The photo id goes into the path, and the user
 * id, detail string and city id are sent as query parameters.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PhotoDetailsApi {
    @GET("photo.json/{photoId}")
    Call<ZPhotoDetails> fetchPhotoDetails(@Path("photoId") String photoID,
                                          @Query("user_id") int userIdStr,
                                          @Query("detail") String detail,
                                          @Query("city_id") int cityId);
}
