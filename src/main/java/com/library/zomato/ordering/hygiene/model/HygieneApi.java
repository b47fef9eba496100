/*
 * Declares a Retrofit GET call that fetches one restaurant's hygiene rating response by id, with
 * extra query parameters taken from a string map.
 */
package com.library.zomato.ordering.hygiene.model;

import com.library.zomato.ordering.hygiene.data.HygieneRatingResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface HygieneApi {
    @GET("hygiene_rating/{res_id}")
    Call<HygieneRatingResponse> fetchRating(@Path("res_id") int resId, @QueryMap Map<String, String> map);
}
