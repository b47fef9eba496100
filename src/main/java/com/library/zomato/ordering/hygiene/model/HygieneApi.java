package com.library.zomato.ordering.hygiene.model;

import com.library.zomato.ordering.hygiene.data.HygieneRatingResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.s;
import retrofit2.b.u;

public interface HygieneApi {
    /**
     * The restaurant id fills the path segment, and every map entry is sent as a query parameter.
     */
    @f(a = "hygiene_rating/{res_id}")
    Call<HygieneRatingResponse> fetchRating(@s(a = "res_id") int resId, @u Map<String, String> map);
}
