package com.zomato.android.book.nitro.seatedflow.api;

import com.zomato.android.book.models.UnratedBookingsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;
import retrofit2.b.u;

/**
 * Form-encoded POST to bookings/seated; both ids go as form fields and the map is sent as query
 * parameters.
 */
public interface SeatedBookingApi {
    @e
    @o(a = "bookings/seated")
    Call<UnratedBookingsResponse> postSeatedBooking(@c(a = "order_id") int orderId,
                                                    @c(a = "is_medio") int isMedio, @u Map<String, String> header);
}
