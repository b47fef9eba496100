/*
 * Holds the rules for one card type as read from JSON: CVV length, expiry length, whether a Luhn
 * check applies, a format string, a regex, the accepted number lengths and an image URL. The class
 * has getters only, so its values come from deserialization.
 */
package com.library.zomato.zcardkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardTypeData {

    @SerializedName("cvv_length")
    @Expose
    private int cvvLength;
    @SerializedName("expiry")
    @Expose
    private int expiryLength;
    @SerializedName("luhn")
    @Expose
    private boolean luhnCheck;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("regex")
    @Expose
    private String regex;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Stays null when the JSON has no lengths key, so callers must check before iterating.
     */
    @SerializedName("lengths")
    @Expose
    private List<Integer> lengths = null;

    public int getCvvLength() {
        return cvvLength;
    }

    public int getExpiryLength() {
        return expiryLength;
    }

    public boolean isLuhnCheck() {
        return luhnCheck;
    }

    public String getFormat() {
        return format;
    }

    public String getRegex() {
        return regex;
    }

    public List<Integer> getLengths() {
        return lengths;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
