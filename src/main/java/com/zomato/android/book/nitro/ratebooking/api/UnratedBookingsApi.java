package com.zomato.android.book.nitro.ratebooking.api;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b.u;

/**
 * Retrofit service posting form-encoded fields for an order; is_medio is sent as 1 or 0, not as a
 * boolean.
 */
public interface UnratedBookingsApi {
    @e
    @o(a = "bookings/unrated")
    Call<UnratedBookingsResponse> getUnratedBookings(@c(a = "order_id") int orderId, @c(a = "is_medio") int isMedio,
                                                     @u Map<String, String> params);
}
