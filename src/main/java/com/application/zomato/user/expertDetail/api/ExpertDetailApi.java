/*
 * Retrofit endpoints for one expert's activity in a subzone. Both methods hit the same path with
 * the same ids and hash, and differ only in how the reply is parsed. The caller's query map, with
 * its type value, decides which shape the server returns.
 */
package com.application.zomato.user.expertDetail.api;

import com.application.zomato.app.GsonParser;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ExpertDetailApi {

    @GET("subzoneexpert.json")
    Call<ExpertSubzone.Container> fetchSubzone(@Query("subzone_id") int subzoneId,
                                               @Query("user_id") int expertId,
                                               @Query("hash") String hash,
                                               @QueryMap Map<String, String> params);


    /**
     * Same URL as fetchSubzone, but the reply is parsed as a review list, so the params must ask
     * for reviews only.
     */
    @GET("subzoneexpert.json")
    Call<GsonParser.ReviewContainer> fetchReviews(@Query("subzone_id") int subzoneId,
                                                  @Query("user_id") int expertId,
                                                  @Query("hash") String hash,
                                                  @QueryMap Map<String, String> params);
}
