package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to rating a restaurant: the new aggregate rating and the number the user gave.
 */
public class Rate implements Serializable {

    @Expose @SerializedName(value = "aggregate") private String aggregate;
    /**
     * A boxed Double, so an absent rating stays null rather than 0.0.
     */
    @Expose @SerializedName(value = "rating") private Double ratingNumber;

    public String getAggregate() { return aggregate; }
    public void setAggregate(String aggregate) { this.aggregate = aggregate; }
    public Double getRatingNumber() { return ratingNumber; }
    public void setRatingNumber(Double ratingNumber) { this.ratingNumber = ratingNumber; }

    /**
     * The reply to a rate request: status, message and the rate.
     */
    public static class Container implements Serializable {
        @Expose @SerializedName(value = "status") String status;
        @Expose @SerializedName(value = "message") String message;
        @Expose @SerializedName(value = "rate") Rate rate;

        /**
         * As the rate task reads it: {status, message, rate}, with a new Rate when none came.
         */
        public Object[] getResponse() {
            // The index order is fixed: 0 is status, 1 is message, 2 is rate. Readers cast each
            // slot by its position.
            return new Object[]{status, message, rate == null ? new Rate() : rate};
        }
    }
}
