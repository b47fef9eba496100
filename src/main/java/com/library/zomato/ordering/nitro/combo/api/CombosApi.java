/*
 * Declares the Retrofit form POST to order/combos, whose response is parsed into a CombosResponse.
 */
package com.library.zomato.ordering.nitro.combo.api;

import com.library.zomato.ordering.nitro.combo.api.data.CombosResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CombosApi {

    @POST("order/combos")
    @FormUrlEncoded
    Call<CombosResponse> fetchCombos(@QueryMap HashMap<String, String> pageParams, @Query("delivery_subzone_id") String delivery_subzone_id,
                                       @Field("processed_res_ids[]") List<Integer> processed_res_ids , @QueryMap Map<String , String> optional);
}
