package com.library.zomato.jumbo2.api;

import okhttp3.RequestBody;

import retrofit2.b.k;
import retrofit2.b.o;
import retrofit2.Call;

/**
 * Api interface for sending events.
 */
public interface EventApi {

    /**
     * The body is sent as raw JSON to the relative path "event", resolved against the configured
     * base URL.
     */
    @k(a = "Content-Type: application/json")
    @o(a = "event")
    Call<String> postEvent(@retrofit2.b.a RequestBody event);
}
