/*
 * Gson model of the reply to adding a booking, holding an order id, the booking's details and the
 * provider's reply under the keys named in each SerializedName annotation. JSON whose object sits
 * under a "response" key can be parsed into Container, and the booking reply is then read from its
 * public field.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddBookingResponse extends BookingBaseResponse implements Serializable {

    @Expose
    @SerializedName("order_id")
    private String orderId;

    @Expose
    @SerializedName("booking")
    private BookingDetails bookingDetails;
    @Expose
    @SerializedName("provider_response")
    private ProviderResponse providerResponse;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public void setBookingDetails(BookingDetails model) {
        bookingDetails = model;
    }

    public class ProviderResponse implements Serializable {

        @Expose
        @SerializedName("restaurant_message")
        private String restaurantMessage;

    }

    /**
     * Static, so Gson can create it without an enclosing AddBookingResponse, unlike the inner
     * ProviderResponse.
     */
    public static class Container {

        @Expose
        @SerializedName("response")
        public AddBookingResponse addBookingResponse;
    }
}
