/*
 * Represents one rating option from the server: the numeric rating together with an emoji and
 * label to display for it.
 */
package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoldRatingData implements Serializable {

    /**
     * Parsed as a double, so fractional ratings such as 3.5 are kept.
     */
    @SerializedName("rating")
    @Expose
    private double rating;

    @SerializedName("emoji")
    @Expose
    private String emoji;

    @SerializedName("text")
    @Expose
    private String text;

    public double getRating() {
        return rating;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getText() {
        return text;
    }
}
