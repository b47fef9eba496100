/*
 * Read-only holder for a pre-rating prompt parsed by Gson: a description, an image URL, an emoji
 * string and a list of buttons. No setters exist, so values come only from deserialization, and
 * any key missing from the JSON leaves its field null, the button list included.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PreRatingPopDetails implements Serializable {

    @SerializedName("feedback_description")
    @Expose
    private String feedbackDescription;

    @SerializedName("feedback_image")
    @Expose
    private String feedbackImageUrl;

    @SerializedName("feedback_buttons")
    @Expose
    private ArrayList<FeedbackButton> feedbackButtons;

    @SerializedName("feedback_emoji")
    @Expose
    private String feedbackEmoji;

    public PreRatingPopDetails() {

    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public String getFeedbackImageUrl() {
        return feedbackImageUrl;
    }

    public ArrayList<FeedbackButton> getFeedbackButtons() {
        return feedbackButtons;
    }

    public String getFeedbackEmoji() {
        return feedbackEmoji;
    }
}
