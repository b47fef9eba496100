/*
 * Describes the feedback screen for one rating, parsed by Gson and read through getters only. Text
 * fields and the reason list pass through as parsed, while three integer flags are turned into
 * booleans by comparing them with 1.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RatingDetails implements Serializable {

    /**
     * Plain int, so a missing "rating" key reads as 0.
     */
    @SerializedName("rating")
    @Expose
    private int rating;

    @SerializedName("feedback_image")
    @Expose
    private String ratingFeedbackImage;

    @SerializedName("feedback_description")
    @Expose
    private String ratingFeedbackDescription;

    @SerializedName("feedback_question")
    @Expose
    private String ratingFeedbackQuestion;

    @SerializedName("feedback_notice")
    @Expose
    private String ratingFeedbackNotice;

    /**
     * Stays null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("feedback_reasons")
    @Expose
    private ArrayList<FeedbackReasons> feedbackReasons;

    /**
     * Any value other than 1, such as 0, 2 or the 0 left by a missing key, reads as false in
     * getMultipleSelection; the same rule holds for reasonMandatory and showReasons.
     */
    @SerializedName("is_multiple_selection")
    @Expose
    private int multipleSelection;

    @SerializedName("is_reason_mandatory")
    @Expose
    private int reasonMandatory;

    @SerializedName("show_reasons")
    @Expose
    private int showReasons;

    @SerializedName("feedback_placeholder_text")
    @Expose
    private String feedbackPlaceholder;

    @SerializedName("feedback_submitted_message")
    @Expose
    private String feedbackSubmittedMessage;

    public int getRating() {
        return rating;
    }

    public String getRatingFeedbackImage() {
        return ratingFeedbackImage;
    }

    public String getRatingFeedbackDescription() {
        return ratingFeedbackDescription;
    }

    public String getRatingFeedbackQuestion() {
        return ratingFeedbackQuestion;
    }

    public String getRatingFeedbackNotice() {
        return ratingFeedbackNotice;
    }

    public ArrayList<FeedbackReasons> getFeedbackReasons() {
        return feedbackReasons;
    }

    public boolean getMultipleSelection() {
        return multipleSelection == 1;
    }

    public boolean isReasonMandatory() {
        return reasonMandatory == 1;
    }

    public boolean getShowReasons() {
        return showReasons == 1;
    }

    public String getFeedbackPlaceholder() {
        return feedbackPlaceholder;
    }

    public String getFeedbackSubmittedMessage() {
        return feedbackSubmittedMessage;
    }
}
