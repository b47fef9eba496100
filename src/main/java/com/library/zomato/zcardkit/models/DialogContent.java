/*
 * Carries the text for a two-button dialog as read from JSON: a title, a message and the labels
 * for its continue and close buttons. With getters only, any key missing from the JSON leaves its
 * field null.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DialogContent {

    @SerializedName("continue_title")
    @Expose
    private String continueTitle;
    @SerializedName("close_title")
    @Expose
    private String closeTitle;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCloseTitle() {
        return closeTitle;
    }

    public String getContinueTitle() {
        return continueTitle;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

}
