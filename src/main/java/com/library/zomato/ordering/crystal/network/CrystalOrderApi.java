/*
 * Declares order endpoints that Retrofit turns into HTTP calls: a reorder fetch, a tab lookup by
 * id, and a form-encoded POST to get_masked_number.json. Each method returns an unexecuted Call,
 * so nothing is sent until the caller runs execute or enqueue.
 */
package com.library.zomato.ordering.crystal.network;

import com.library.zomato.ordering.data.GsonGenericReorderResponse;
import com.library.zomato.ordering.data.TabResponse;
import com.library.zomato.ordering.trackorder.repository.data.MaskedNumberApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CrystalOrderApi {

    /**
     * tab_id takes the orderId argument, and each params entry is appended as a further query
     * parameter.
     */
    @GET("order/reorder.json")
    Call<GsonGenericReorderResponse.GsonGenericReorderResponseContainer> reorder(@Query("tab_id") String orderId, @QueryMap Map<String, String> params);

    @GET("order/tab.json/{tabID}")
    Call<TabResponse> getTab(@Path("tabID") String tabId);

    @POST("get_masked_number.json")
    @FormUrlEncoded
    Call<MaskedNumberApiResponse> requestMaskedNumber(@Field("order_id") String orderId,
                                                              @Field("phone_str") String phoneStr,
                                                              @Field("entity_type") String shortApi);

}
