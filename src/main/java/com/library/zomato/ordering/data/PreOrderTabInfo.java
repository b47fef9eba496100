/*
 * Holds text and image fields for a pre-order tab: a title, three subtitle lines, an image URL,
 * and a support title, subtitle and number, each read by Gson from its own JSON key. Plain getters
 * and setters expose them. The Java field title maps to the key title_first, while the subtitles
 * keep their ordinal names. No field has an initializer, so any key missing from the JSON leaves
 * its field null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreOrderTabInfo implements Serializable {

    @Expose
    @SerializedName("title_first")
    private String title;

    @Expose
    @SerializedName("subtitle_first")
    private String subtitleFirst;

    @Expose
    @SerializedName("subtitle_second")
    private String subtitleSecond;

    @Expose
    @SerializedName("subtitle_third")
    private String subtitleThird;

    /**
     * Stored and returned as a String, so formatting such as spaces or a leading plus sign is kept
     * exactly as given.
     */
    @Expose
    @SerializedName("zomato_support_number")
    private String zomatoSupportNumber;

    @Expose
    @SerializedName("zomato_support_subtitle")
    private String zomatoSupportSubtitle;

    @Expose
    @SerializedName("zomato_support_title")
    private String zomatoSupportTitle;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * When invoked, sets all eight fields to empty strings, overwriting any values already
     * present, including ones Gson filled.
     */
    public void PreOrderTabInfo() {
        title = "";
        subtitleFirst = "";
        subtitleSecond = "";
        subtitleThird = "";
        imageUrl = "";
        zomatoSupportTitle = "";
        zomatoSupportSubtitle = "";
        zomatoSupportNumber = "";
    }

    public String getSubtitleFirst() {
        return subtitleFirst;
    }

    public void setSubtitleFirst(String subtitleFirst) {
        this.subtitleFirst = subtitleFirst;
    }

    public String getSubtitleSecond() {
        return subtitleSecond;
    }

    public void setSubtitleSecond(String subtitleSecond) {
        this.subtitleSecond = subtitleSecond;
    }

    public String getSubtitleThird() {
        return subtitleThird;
    }

    public void setSubtitleThird(String subtitleThird) {
        this.subtitleThird = subtitleThird;
    }

    public String getZomatoSupportNumber() {
        return zomatoSupportNumber;
    }

    public void setZomatoSupportNumber(String zomatoSupportNumber) {
        this.zomatoSupportNumber = zomatoSupportNumber;
    }

    public String getZomatoSupportSubtitle() {
        return zomatoSupportSubtitle;
    }

    public void setZomatoSupportSubtitle(String zomatoSupportSubtitle) {
        this.zomatoSupportSubtitle = zomatoSupportSubtitle;
    }

    public String getZomatoSupportTitle() {
        return zomatoSupportTitle;
    }

    public void setZomatoSupportTitle(String zomatoSupportTitle) {
        this.zomatoSupportTitle = zomatoSupportTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
