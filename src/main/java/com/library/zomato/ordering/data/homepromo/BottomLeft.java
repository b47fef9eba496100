/*
 * Holds the text and color strings of a home promo's bottom-left area, which Gson fills from the
 * JSON keys named in each @SerializedName. Each getter returns whatever string arrived, or null
 * when the key was absent; HomePromo reaches this object through its bottom_left key.
 */
package com.library.zomato.ordering.data.homepromo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BottomLeft implements Serializable {

    //////////////////var + constants////////////////////////

    @SerializedName("small_text")
    @Expose
    private String smallText;

    @SerializedName("large_text")
    @Expose
    private String largeText;

    /**
     * Color values are kept as raw strings and are not parsed or checked here.
     */
    @SerializedName("background_color")
    @Expose
    private String backgroundColor;

    @SerializedName("text_color")
    @Expose
    private String textColor;


    //////////////////Methods + logic//////////////////////

    public String getSmallText() {
        return smallText;
    }

    public void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public String getLargeText() {
        return largeText;
    }

    public void setLargeText(String largeText) {
        this.largeText = largeText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
