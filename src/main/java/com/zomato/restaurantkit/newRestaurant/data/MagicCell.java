/*
 * Holds one promotional cell that Gson fills from JSON, with each annotated field mapped to a JSON
 * key and the getters and setters passing the values on to display code. Colours, images, text, a
 * deep link and ad metadata come from JSON, while the tracked flag is local state that callers
 * change through setTracked. Field initializers set the defaults for the tag text colour, subtitle
 * colour and creative type, so those values remain whenever Gson builds the object through its
 * implicit no-argument constructor and the key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;

public class MagicCell implements Serializable {

    /**
     * Shared fallback colour for tagTextColor and subtitleColor. Both fields start with it, so a
     * cell without those keys still returns a colour string rather than null.
     */
    public static final String DEFAULT_TEXT_COLOR = "#FFFFFF";

    @SerializedName(value = "alignment")
    @Expose
    @Deprecated
    private String alignment;

    @SerializedName(value = "title_color")
    @Expose
    @Deprecated
    private String titleColor;

    @SerializedName(value = "deeplink_url")
    @Expose
    private String deeplinkUrl;

    @SerializedName(value = "thumb_image")
    @Expose
    @Deprecated
    private String thumbImage;

    @SerializedName(value = "tag_bg_color")
    @Expose
    private String tagBgColor;


    @SerializedName(value = "thumb_image_right")
    @Deprecated
    @Expose
    private String rightThumbImage;

    @SerializedName(value = "position")
    @Expose
    @Deprecated
    private Integer position;

    @SerializedName(value = "action_text")
    @Expose
    private String actionText;

    @SerializedName(value = "action_text_color")
    @Expose
    private String actionTextColor;

    @SerializedName(value = "title")
    @Expose
    @Deprecated
    private String title;

    @SerializedName(value = "bg_image")
    @Expose
    private String bgImage;

    @SerializedName(value = "tag_text_color")
    @Expose
    private String tagTextColor = DEFAULT_TEXT_COLOR;

    @SerializedName(value = "bg_color")
    @Expose
    private String bgColor;

    @SerializedName(value = "button_text")
    @Expose
    @Deprecated
    private String buttonText;

    @SerializedName(value="tag_title")
    @Expose
    private String tagTitle;

    @SerializedName(value = "tracking_data")
    @Expose
    @Deprecated
    private TrackingData trackingData;

    @SerializedName(value = "bottom_image")
    @Expose
    @Deprecated
    private String bottomImage;

    @SerializedName(value = "subtitle")
    @Expose
    private String subtitle;

    @SerializedName(value = "subtitle_color")
    @Expose
    private String subtitleColor = DEFAULT_TEXT_COLOR;

    @SerializedName(value = "creative_type")
    @Expose
    private String creativeType = "text";


    /**
     * Has neither SerializedName nor Expose. When Gson excludes unexposed fields it is never
     * filled from JSON, so it starts false and changes only through setTracked.
     */
    private boolean isTracked = false;

    @SerializedName(value="ads_meta_data")
    @Expose
    private ArrayList<KeyValue> adsMetaDeta;

    public String getActionText() {
        return actionText;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    @Deprecated
    public String getThumbImage() {
        return thumbImage;
    }

    @Deprecated
    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    @Deprecated
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public boolean isTracked() {
        return isTracked;
    }

    /**
     * Sets the flag on this instance only; other MagicCell objects parsed from the same data keep
     * their own value.
     */
    public void setTracked(boolean tracked) {
        isTracked = tracked;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this cell.
     */
    public ArrayList<KeyValue> getAdsMetaDeta() { return adsMetaDeta; }
}
