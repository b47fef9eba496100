/*
 * Models the reply to the unrated-booking lookup: whether to show a blocker, the booking still to
 * be rated, an optional user-seated prompt, and whether to show the first feedback popup.
 * RateBookingViewModel reads getUnratedBooking from this type directly. Container instead matches
 * a body that is wrapped under a "response" key.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnratedBookingsResponse {

    @SerializedName("show_blocker")
    @Expose
    private Integer showBlocker;

    @SerializedName("unrated_booking")
    @Expose
    private UnratedBookingDetails unratedBooking;

    @SerializedName("user_seated")
    @Expose
    private UserSeated userSeated;

    /**
     * This is a primitive boolean, so a reply without this key yields false.
     */
    @SerializedName("show_feedback_first_popup")
    @Expose
    private boolean showFirstPopup;

    public Integer getShowBlocker() {
        return showBlocker;
    }

    public void setShowBlocker(Integer showBlocker) {
        this.showBlocker = showBlocker;
    }

    public UnratedBookingDetails getUnratedBooking() {
        return unratedBooking;
    }

    public void setUnratedBooking(UnratedBookingDetails unratedBooking) {
        this.unratedBooking = unratedBooking;
    }

    public UserSeated getUserSeated() {
        return userSeated;
    }

    public void setUserSeated(UserSeated userSeated) {
        this.userSeated = userSeated;
    }

    public boolean showFirstPopup() {
        return showFirstPopup;
    }

    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        UnratedBookingsResponse unratedBookings;

        public UnratedBookingsResponse getUnratedBookings() {
            return unratedBookings;
        }
    }

}
