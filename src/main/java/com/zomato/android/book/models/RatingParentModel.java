/*
 * Top-level rating feedback payload parsed by Gson, holding shared text and image fields plus a
 * list of RatingDetails. Only getters exist, so all values come from the JSON.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RatingParentModel implements Serializable {

    @SerializedName("feedback_description")
    @Expose
    private String feedbackDescription;

    /**
     * Null when the key is absent; the getter returns the parsed list itself.
     */
    @SerializedName("rating_details")
    @Expose
    private ArrayList<RatingDetails> ratingDetailsArrayList;

    @SerializedName("feedback_placeholder_text")
    @Expose
    private String feedbackPlaceholder;

    /**
     * Unlike the other keys this one is camel-case, "feedbackImage", so JSON sending a snake_case
     * key leaves it null.
     */
    @SerializedName("feedbackImage")
    @Expose
    private String feedbackImageUrl;

    @SerializedName("feedback_submitted_message")
    @Expose
    private String feedbackSubmittedText;

    public RatingParentModel() {

    }

    public ArrayList<RatingDetails> getRatingDetailsArrayList() {
        return ratingDetailsArrayList;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public String getFeedbackImageUrl() {
        return feedbackImageUrl;
    }

    public String getFeedbackPlaceholder() {
        return feedbackPlaceholder;
    }

    public String getFeedbackSubmittedText() {
        return feedbackSubmittedText;
    }
}
