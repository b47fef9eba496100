/*
 * Carries a Gson-mapped score card for a restaurant with an icon URL, score, title, subtext and a
 * "know more" label. The score is kept as a string, so it is shown exactly as the server sends it.
 */
package com.application.zomato.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hyperpure implements Serializable {

    @SerializedName("icon_url")
    @Expose
    private String icon_url;

    /**
     * Kept as text, not a number, so any formatting in the server value is preserved.
     */
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtext")
    @Expose
    private String subtext;

    @SerializedName("know_more_text")
    @Expose
    private String know_more_text;

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtext() {
        return subtext;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getKnow_more_text() {
        return know_more_text;
    }
}
