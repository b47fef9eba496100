package com.library.zomato.ordering.nitro.combo.api;

import com.library.zomato.ordering.nitro.combo.api.data.CombosResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b.u;

/**
 * Retrofit service for the combos listing. The single-letter annotations are Retrofit's own: o is
 * POST, e is form-encoded, u is a query map, t is one query and c is one form field.
 */
public interface CombosApi {

    /**
     * Form-encoded POST, so at least one field is required; processed_res_ids[] is the only one.
     * Each list element becomes a separate repeated field.
     */
    @o(a = "order/combos")
    @e
    Call<CombosResponse> fetchCombos(@u HashMap<String, String> pageParams, @t(a = "delivery_subzone_id") String delivery_subzone_id,
                                       @c(a = "processed_res_ids[]") List<Integer> processed_res_ids , @u Map<String , String> optional);
}
