/*
 * EnterReviewViewData holds the prompt for entering a review. The heading, the two button texts,
 * the rating and an order-flow flag come from JSON. The review text and restaurant details are set
 * by the app. isReady gates display on the three prompt strings. The restaurant id and name are
 * read from the attached RestaurantCompact.
 */
package com.library.zomato.ordering.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

public class EnterReviewViewData implements Serializable {

    @Expose
    @SerializedName("heading")
    String copyHelpString;

    @Expose
    @SerializedName("positive_text")
    String positiveButtonText;

    @Expose
    @SerializedName("negative_text")
    String negativeButtonText;

    /**
     * Starts as "" so an untouched review reads as empty, not null.
     */
    String reviewText = "";

    /**
     * Not annotated; it must be set through setRestaurantCompact before getRestaurantId or
     * getRestaurantName return real values.
     */
    RestaurantCompact restaurantCompact;

    int restaurantId;

    String restaurantName;

    @Expose
    @SerializedName("review_rating")
    double rating;

    /**
     * Defaults to false when the key is missing or when the constructor is used.
     */
    @Expose
    @SerializedName("during_order_flow")
    boolean duringOrderFlow;

    public boolean isDuringOrderFlow() {
        return duringOrderFlow;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a heading of "" makes this false even when
     * both button texts are set.
     */
    public boolean isReady() {
        return !TextUtils.isEmpty(copyHelpString)
                && !TextUtils.isEmpty(positiveButtonText)
                && !TextUtils.isEmpty(negativeButtonText);
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getCopyHelpString() {
        return copyHelpString;
    }

    public void setCopyHelpString(String copyHelpString) {
        this.copyHelpString = copyHelpString;
    }

    public String getReviewText() {
        return reviewText;
    }

    public void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * The value comes only from restaurantCompact; with no compact attached the result is 0,
     * whatever setRestaurantId stored.
     */
    public int getRestaurantId() {
        if (restaurantCompact != null) {
            return restaurantCompact.getId();
        }
        return 0;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * Returns "" rather than null when no compact is attached.
     */
    public String getRestaurantName() {
        if (restaurantCompact != null) {
            return restaurantCompact.getName();
        }
        return "";
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    /**
     * Sets only the three prompt strings and the rating; duringOrderFlow stays false and the
     * restaurant fields stay unset.
     */
    public EnterReviewViewData(String copyHelpString, String positiveButtonText,
                               String negativeButtonText, double rating) {
        this.copyHelpString = copyHelpString;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.rating = rating;
    }

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }
}
