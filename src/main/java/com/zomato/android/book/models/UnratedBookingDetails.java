/*
 * Holds one booking that still awaits a rating, as Gson reads it from JSON: the order and
 * restaurant ids, the provider, the booking time, the status, the restaurant, and the question
 * sets for the pre-rating popup, the visited flow and the not-visited flow. The class has only
 * getters, so deserialization is what fills it. It is Serializable so that RateBookingViewModel
 * can read it back from a Bundle under the "booking_details" key.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnratedBookingDetails implements Serializable {

    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("booking_from")
    @Expose
    private String providerName;

    @SerializedName("booking_status")
    @Expose
    private int bookingStatusId;

    @SerializedName("res_id")
    @Expose
    private int resId;

    @SerializedName("booking_time")
    @Expose
    private String bookingTime;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("pre_rating")
    @Expose
    private PreRatingPopDetails preRatingPopDetails;

    @SerializedName("rating_visited")
    @Expose
    private RatingParentModel visitedRatingDetails;

    @SerializedName("rating_not_visited")
    @Expose
    private RatingDetails notVisitedRatingDetails;

    /**
     * The server sends this flag and is_blocker as numbers. isBookingConfirmed and isBlocker treat
     * only 1 as true, so 0, 2 or a missing key (which leaves the int at 0) all read as false.
     */
    @SerializedName("is_booking_confirmed")
    @Expose
    private int bookingConfirmed;

    @SerializedName("is_blocker")
    @Expose
    private int blocker;

    @SerializedName("restaurant")
    @Expose
    private Restaurant restaurant;

    public String getOrderId() {
        return orderId + "";
    }

    public String getProviderName() {
        return providerName;
    }

    public int getBookingStatusId() {
        return bookingStatusId;
    }

    public int getResId() {
        return resId;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public int getUserId() {
        return userId;
    }

    public PreRatingPopDetails getPreRatingPopDetails() {
        return preRatingPopDetails;
    }

    public RatingParentModel getVisitedRatingDetails() {
        return visitedRatingDetails;
    }

    public RatingDetails getNotVisitedRatingDetails() {
        return notVisitedRatingDetails;
    }

    public boolean isBookingConfirmed() {
        return bookingConfirmed == 1;
    }

    public boolean isBlocker() {
        return blocker == 1;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

}
