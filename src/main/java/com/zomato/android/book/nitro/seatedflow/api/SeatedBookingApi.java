/*
 * Declares a Retrofit form-encoded POST to bookings/seated that sends order_id and is_medio as
 * form fields, adds the map entries as query parameters, and returns an UnratedBookingsResponse
 * call.
 */
package com.zomato.android.book.nitro.seatedflow.api;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SeatedBookingApi {
    @FormUrlEncoded
    @POST("bookings/seated")
    Call<UnratedBookingsResponse> postSeatedBooking(@Field("order_id") int orderId,
                                                    @Field("is_medio") int isMedio, @QueryMap Map<String, String> header);
}
