/*
 * Retrofit endpoints for promos: a GET that fetches a restaurant's promo list for a payment
 * method, and a POST that sends form fields plus arbitrary query options; both parse into
 * PromoResponse.
 */
package com.library.zomato.ordering.newpromos;

import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PromoApi {

    @GET("cashless/promo")
    Call<PromoResponse> getPromo(@Query("res_id") int resId, @Query("postback_params") String postbackParams, @Query("payment_method_type") String paymentMethodType, @Query("payment_method_id") String paymentMethodId);

    @POST("order/promo")
    Call<PromoResponse> postPromo(@QueryMap Map<String, String> options, @Body FormBody formBody);
}
