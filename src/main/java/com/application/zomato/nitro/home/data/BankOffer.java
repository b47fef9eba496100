package com.application.zomato.nitro.home.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bank offer tile of a home recommendation card: its texts, icon and background colour, where a
 * tap leads, and the names of the events its impression and tap log.
 */
public class BankOffer implements Serializable {

    /**
     * Every field is a String that stays null when its key is absent.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * Hex colour as the server sends it; AppHelper.parseColor reads it.
     */
    @SerializedName("bg_color")
    @Expose
    private String bgColor;

    /**
     * The JSON key is "deeplink"; SerializedName fixes it, so the field can be renamed without
     * changing the mapping.
     */
    @SerializedName("deeplink")
    @Expose
    private String deeplinkUrl;

    @SerializedName("impression_ename")
    @Expose
    private String impressionEname;

    @SerializedName("tap_ename")
    @Expose
    private String tapEname;

    public String getTitle() { return title; }

    public String getSubtitle() { return subtitle; }

    public String getIcon() { return icon; }

    public String getBgColor() { return bgColor; }

    public String getDeeplinkUrl() { return deeplinkUrl; }

    public String getImpressionEname() { return impressionEname; }

    public String getTapEname() { return tapEname; }
}
