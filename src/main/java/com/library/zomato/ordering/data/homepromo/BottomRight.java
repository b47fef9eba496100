package com.library.zomato.ordering.data.homepromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The promo's bottom-right corner as the server sends it under "bottom_right": a text label with
 * its colours, kept as raw strings like BottomLeft's.
 */
public class BottomRight implements Serializable {

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Colours stay the raw strings the server sends; turning them into colour values, including
     * null or malformed ones, is left to the reader.
     */
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;

    @SerializedName("text_color")
    @Expose
    private String textColor;

    public String getText() {
        return text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
