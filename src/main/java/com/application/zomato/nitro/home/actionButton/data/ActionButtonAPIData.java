/*
 * Gson model for the home screen's action button. Each JSON key maps to a field through
 * @SerializedName, and the accessors pass values through unchanged. The one exception is
 * show_arrow, which is read as a boolean that is true only for the value 1. Integer flags such as
 * is_subscription_active and action_button_format stay raw ints, and their meaning is left to
 * callers.
 */
package com.application.zomato.nitro.home.actionButton.data;

import com.application.zomato.nitro.home.data.countdown.CountdownPlaceholder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes timerData, so a non-null CountdownPlaceholder must
 * itself be serializable or writing throws NotSerializableException.
 */
public class ActionButtonAPIData implements Serializable {

    @SerializedName("bg_url")
    @Expose
    private String bgUrl;

    @SerializedName("short_subtitle")
    @Expose
    private String shortSubtitle;

    @SerializedName("special_message")
    @Expose
    private String specialMessage;

    /**
     * Colors are kept as the raw strings from the JSON; nothing here parses or validates them.
     */
    @SerializedName("special_message_color")
    @Expose
    private String specialMessageColor;

    /**
     * A missing key leaves this at 0, the same as an explicit 0.
     */
    @SerializedName("is_subscription_active")
    @Expose
    private int isSubscriptionActive;

    /**
     * The four image fields (big bar, small bar, half tile, quarter tile) are independent strings;
     * this class doesn't choose among them.
     */
    @SerializedName("image_big_bar")
    @Expose
    private String imageBigBar;

    @SerializedName("link_text")
    @Expose
    private String linkText;

    /**
     * Stored as the raw int so that serialization round-trips the server value; the getter
     * converts it to a boolean.
     */
    @SerializedName("show_arrow")
    @Expose
    private int showArrow;

    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;


    @SerializedName("image_half_tile")
    @Expose
    private String imageHalfTile;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("deeplink_url")
    @Expose
    private String deeplinkUrl;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("image_small_bar")
    @Expose
    private String imageSmallBar;

    @SerializedName("tracking_key")
    @Expose
    private String trackingKey;

    /**
     * Tracking key and timer data have no setters, so only deserialization fills them.
     */
    public String getTrackingKey() {
        return trackingKey;
    }

    @SerializedName("timer_data")
    @Expose
    private CountdownPlaceholder timerData;

    @SerializedName("title_text_color")
    @Expose
    private String titleTextColor;

    @SerializedName("image_quarter_tile")
    @Expose
    private String imageQuarterTile;

    /**
     * Any absent value reads as format 0, so callers can't tell "missing" apart from an explicit
     * 0.
     */
    @SerializedName("action_button_format")
    @Expose
    private int actionButtonFormat;

    public String getSpecialMessageColor() {
        return specialMessageColor;
    }

    public void setSpecialMessageColor(String specialMessageColor) {
        this.specialMessageColor = specialMessageColor;
    }

    public int getIsSubscriptionActive() {
        return isSubscriptionActive;
    }

    public void setIsSubscriptionActive(int isSubscriptionActive) {
        this.isSubscriptionActive = isSubscriptionActive;
    }

    public String getImageBigBar() {
        return imageBigBar;
    }

    public void setImageBigBar(String imageBigBar) {
        this.imageBigBar = imageBigBar;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    /**
     * True only for exactly 1: 0, 2 or -1 all give false, and a missing key (default 0) gives
     * false.
     */
    public boolean getShowArrow() {
        return showArrow==1;
    }

    /**
     * Takes the int form, so setShowArrow(1) is what makes getShowArrow() return true.
     */
    public void setShowArrow(int showArrow) {
        this.showArrow = showArrow;
    }

    public String getImageQuarterTile() {
        return imageQuarterTile;
    }

    public void setImageQuarterTile(String imageQuarterTile) {
        this.imageQuarterTile = imageQuarterTile;
    }



    public String getShortSubtitle() {
        return shortSubtitle;
    }

    public void setShortSubtitle(String shortSubtitle) {
        this.shortSubtitle = shortSubtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getImageHalfTile() {
        return imageHalfTile;
    }

    public void setImageHalfTile(String imageHalfTile) {
        this.imageHalfTile = imageHalfTile;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageSmallBar() {
        return imageSmallBar;
    }

    public void setImageSmallBar(String imageSmallBar) {
        this.imageSmallBar = imageSmallBar;
    }


    public String getSpecialMessage() {
        return specialMessage;
    }

    public void setSpecialMessage(String specialMessage) {
        this.specialMessage = specialMessage;
    }

    public CountdownPlaceholder getTimerData(){
        return timerData;
    }

    public int getActionButtonFormat() {
        return actionButtonFormat;
    }

    public void setActionButtonFormat(int actionButtonFormat) {
        this.actionButtonFormat = actionButtonFormat;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    @Override
    public String toString()
    {
        // The output covers most fields but leaves out trackingKey and timerData.
        return "ClassPojo [specialMessageColor = "+specialMessageColor+", isSubscriptionActive = "+isSubscriptionActive+", imageBigBar = "+imageBigBar+", linkText = "+linkText+", showArrow = "+showArrow+", imageQuarterTile = "+imageQuarterTile+", shortSubtitle = "+shortSubtitle+", title = "+title+", subtitleColor = "+subtitleColor+", imageHalfTile = "+imageHalfTile+", deeplinkUrl = "+deeplinkUrl+", subtitle = "+subtitle+", imageSmallBar = "+imageSmallBar+", specialMessage = "+specialMessage+", actionButtonFormat = "+actionButtonFormat+", bgUrl ="+bgUrl+", titleTextColor ="+titleTextColor+"]";
    }
}
