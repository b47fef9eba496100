/*
 * Holds one page of booking history as parsed by Gson: "bookings" is an array whose elements each
 * wrap a booking under "booking", alongside has-more and polling values. getBookings unwraps those
 * containers into a plain list of bookings, and setBookings wraps a plain list back into
 * containers, so the container list is the only stored source of bookings.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingHistoryResponse implements Serializable {

    /**
     * Starts as an empty list, so a response without "bookings" leaves it empty, which getBookings
     * treats the same as null.
     */
    @SerializedName("bookings")
    @Expose
    private ArrayList<BookingDetails.BookingContainer> bookingsContainer = new ArrayList<>();

    @SerializedName("has_more")
    @Expose
    private int hasMore;

    /**
     * Not annotated and not read from JSON; it holds the last list built by getBookings and is
     * replaced on every call.
     */
    private ArrayList<BookingDetails> listBookingDetails;

    @Expose
    @SerializedName("polling_frequency")
    int pollingFrequency;

    @SerializedName("continue_polling")
    @Expose
    int continuePolling;

    /**
     * Returns null for a null or empty container list; otherwise builds a new list, skipping null
     * containers and containers without a booking. For example, three containers where the second
     * lacked "booking" yield a list of two, and a non-empty list of only empty containers yields
     * an empty list rather than null.
     */
    public ArrayList<BookingDetails> getBookings() {
        if (bookingsContainer == null || bookingsContainer.isEmpty()) {
            return null;
        } else {
            listBookingDetails = new ArrayList<>(bookingsContainer.size());
            for (int i = 0; i < bookingsContainer.size(); ++i) {
               if(bookingsContainer.get(i) != null && bookingsContainer.get(i).getBookingDetails() != null)
                listBookingDetails.add(bookingsContainer.get(i).getBookingDetails());
            }
            return listBookingDetails;
        }
    }

    /**
     * A null argument sets the containers to null, so getBookings then returns null; otherwise
     * each element, including a null one, is wrapped in a new container, and getBookings later
     * skips the null ones. The local list shadows the field and replaces it only after all
     * elements are wrapped.
     */
    public void setBookings(ArrayList<BookingDetails> bookings) {
        if (bookings == null) {
            bookingsContainer = null;
        } else {
            ArrayList<BookingDetails.BookingContainer> bookingsContainer = new ArrayList<>(bookings.size());
            for (BookingDetails bookingDetails : bookings) {
                BookingDetails.BookingContainer bookingContainer = new BookingDetails.BookingContainer();
                bookingContainer.setBookingDetails(bookingDetails);
                bookingsContainer.add(bookingContainer);
            }
            this.bookingsContainer = bookingsContainer;
        }
    }

    public int getPollingFrequency() {
        return pollingFrequency;
    }

    public int getContinuePolling() {
        return continuePolling;
    }

    public int getHasMore() {
        return hasMore;
    }
}
