package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to cancelling a booking: its status and message, and the booking as it now stands.
 */
public class CancelBookingResponse extends BookingBaseResponse implements Serializable {

    /**
     * The booking comes under "booking".
     */
    @Expose
    @SerializedName("booking")
    private BookingDetails bookingDetails;

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    /**
     * The server wraps the answer under "response".
     */
    public static class Container {

        @Expose
        @SerializedName("response")
        public CancelBookingResponse cancelBookingResponse;
    }
}
