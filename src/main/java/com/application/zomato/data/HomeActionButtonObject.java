/*
 * Describes one home-screen action button. The type, title, subtitle and width flag come from
 * JSON, and the promo text is set locally. The type strings the app names are kept in the TYPE_
 * constants.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeActionButtonObject implements Serializable {

    public static final String TYPE_BOOK = "book";
    public static final String TYPE_ORDER = "order";
    public static final String TYPE_NEARBY = "nearby";
    public static final String TYPE_DAILY_MENU = "daily_menu";

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("subtitle")
    String subtitle;

    /**
     * Width flag stored as an int to match the JSON. The constructor stores 1 for true and 0 for
     * false, and isFullWidth accepts only 1, so a server value of 2 reads as not full width.
     */
    @Expose
    @SerializedName("is_full_width")
    int fullWidth;

    String promoText = "";

    public HomeActionButtonObject(String type, String title, String subtitle, boolean isFullWidth, String promoText) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.fullWidth = (isFullWidth ? 1 : 0);
        this.promoText = promoText;
    }

    public boolean isFullWidth() {
        return fullWidth == 1;
    }

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getPromotionalText() {
        return promoText;
    }
}
