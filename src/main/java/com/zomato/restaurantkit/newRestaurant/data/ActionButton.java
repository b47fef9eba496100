/*
 * Holds the display and tracking data for one action button as Gson reads it from JSON. Each field
 * is bound to a snake_case key through @SerializedName and marked @Expose, so a Gson setup that
 * only includes exposed fields still fills it. Getters return the stored strings as they are, with
 * no defaults, so any key missing from the payload reads as null. Setters let calling code replace
 * the title, subtitle, colours, button text, type and action type after parsing. Implementing
 * Serializable lets an instance be written with standard Java serialization.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActionButton implements Serializable {
    /**
     * The JSON keys differ in style from the field names, so renaming a field is harmless, but
     * changing an annotation string breaks parsing of that key.
     */
    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Colours are kept as raw strings and are neither parsed nor checked here, so a malformed
     * value reaches whatever code reads it.
     */
    @SerializedName("subtitle_color")
    @Expose
    private String subtitleColor;

    @SerializedName("title_color")
    @Expose
    private String titleColor;

    @SerializedName("button_type")
    @Expose
    private String buttonType;

    @SerializedName("button_subtext")
    @Expose
    private String buttonSubtext;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    @SerializedName("button_deeplink")
    @Expose
    private String buttonDeeplink;

    @SerializedName("action_type")
    @Expose
    private String actionType;

    @SerializedName("image_url")
    @Expose
    private String image_url;

    @SerializedName("tracking_impression_name")
    @Expose
    private String trackingImpressionName;

    @SerializedName("tracking_tap_name")
    @Expose
    private String trackingTapName;

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonSubtext() {
        return buttonSubtext;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getButtonDeeplink() {
        return buttonDeeplink;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }




}
