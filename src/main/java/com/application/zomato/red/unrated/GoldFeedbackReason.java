/*
 * Describes one selectable feedback reason from the server, plus a selection flag that the client
 * sets locally and that does not come from the JSON. The text can be overwritten, and reasons of
 * type "Other" are picked out by a case-insensitive check.
 */
package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldFeedbackReason implements Serializable
{
    @SerializedName("feedback_id")
    @Expose
    private int feedbackId;

    @SerializedName("feedback_text")
    @Expose
    private String feedbackText;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Client-side selection state, false until setSelected is called.
     */
    private boolean isSelected = false;
    public static String TYPE_OTHER = "Other";

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    /**
     * Compares ignoring case, so "other" and "OTHER" both match TYPE_OTHER.
     */
    public boolean isTypeOther() {
        return type.equalsIgnoreCase(TYPE_OTHER);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
