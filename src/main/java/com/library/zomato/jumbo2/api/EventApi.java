/*
 * Declares one JSON POST to the relative path "event" on the configured base URL, returning the
 * response body as a String.
 */
package com.library.zomato.jumbo2.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * Api interface for sending events.
 */
public interface EventApi {

    @Headers("Content-Type: application/json")
    @POST("event")
    Call<String> postEvent(@Body RequestBody event);
}
