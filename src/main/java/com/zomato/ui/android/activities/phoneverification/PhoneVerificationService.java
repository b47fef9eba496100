/*
 * Declares a Retrofit call that posts a phone number and country id as form fields, plus
 * caller-supplied query parameters, and yields a PhoneVerificationResponse.
 */
package com.zomato.ui.android.activities.phoneverification;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PhoneVerificationService {
    /**
     * Retrofit requires form encoding for the Field parameters below; the QueryMap entries go into
     * the URL query string instead.
     */
    @FormUrlEncoded
    @POST("order/number_verification.json/is_phone_verified")
    Call<PhoneVerificationResponse> isPhoneVerified(
            @Field("phone") String phone,
            @Field("country_id") String countryId,
            @QueryMap Map<String, String> queryMap);
}
