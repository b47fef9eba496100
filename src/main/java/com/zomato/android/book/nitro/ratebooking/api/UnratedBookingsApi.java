/*
 * Retrofit interface that posts an order id and an is_medio flag as form fields to
 * bookings/unrated, with extra query parameters from a map, and returns a call for an
 * UnratedBookingsResponse.
 */
package com.zomato.android.book.nitro.ratebooking.api;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UnratedBookingsApi {
    @FormUrlEncoded
    @POST("bookings/unrated")
    Call<UnratedBookingsResponse> getUnratedBookings(@Field("order_id") int orderId, @Field("is_medio") int isMedio,
                                                     @QueryMap Map<String, String> params);
}
