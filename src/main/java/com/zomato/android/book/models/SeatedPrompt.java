/*
 * Holds a feedback prompt made of a description, an emoji string and a list of FeedbackButton
 * entries, filled by Gson or by the constructor. Plain getters and setters pass the values through
 * unchanged.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatedPrompt implements Serializable {

    @SerializedName("feedback_description")
    @Expose
    private String feedbackDescription;

    @SerializedName("feedback_emoji")
    @Expose
    private String feedbackEmoji;

    /**
     * Null until parsing or a setter supplies a list; the getter returns this same list, so
     * changes to it change the prompt.
     */
    @SerializedName("feedback_buttons")
    @Expose
    private List<FeedbackButton> feedbackButtons = null;

    public SeatedPrompt() {
    }

    /**
     * Stores the given list reference as is, without copying it.
     */
    public SeatedPrompt(String feedbackDescription, String feedbackEmoji, List<FeedbackButton> feedbackButtons) {
        this.feedbackDescription = feedbackDescription;
        this.feedbackEmoji = feedbackEmoji;
        this.feedbackButtons = feedbackButtons;
    }

    public String getFeedbackDescription() {
        return feedbackDescription;
    }

    public void setFeedbackDescription(String feedbackDescription) {
        this.feedbackDescription = feedbackDescription;
    }

    public String getFeedbackEmoji() {
        return feedbackEmoji;
    }

    public void setFeedbackEmoji(String feedbackEmoji) {
        this.feedbackEmoji = feedbackEmoji;
    }

    public List<FeedbackButton> getFeedbackButtons() {
        return feedbackButtons;
    }

    public void setFeedbackButtons(List<FeedbackButton> feedbackButtons) {
        this.feedbackButtons = feedbackButtons;
    }
}
