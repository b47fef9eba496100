/*
 * Declares Retrofit GET endpoints for the full country list and for one country by id with extra
 * query parameters, both decoded into CountriesResponse.
 */
package com.zomato.ui.android.countrychooser.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CountriesApi {

    @GET("countries")
    Call<CountriesResponse> getCountries();
    @GET("countries/{id}")
    Call<CountriesResponse> getCountryById(@Path("id") int id, @QueryMap Map<String, String> params);
}
