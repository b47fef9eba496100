/*
 * Holds display settings for a special event parsed by Gson: show and navigation flags, a
 * navigation URL, colours, tag and title text, and an image URL. Every string starts empty and
 * both flags start false. Gson creates the object through the no-argument constructor, so absent
 * keys leave empty strings, not null. The setters let code override the colours and texts after
 * parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialEvent implements Serializable {

    @SerializedName("show")
    @Expose
    private boolean showEvent = false;

    @SerializedName("navigation")
    @Expose
    private boolean navigationEnabled = false;

    @SerializedName("navigation_url")
    @Expose
    private String navigationUrl = "";

    @SerializedName("title_text_color")
    @Expose
    private String titleColor = "";

    @SerializedName("background_color")
    @Expose
    private String backgroundColor = "";

    @SerializedName("tag_text_color")
    @Expose
    private String tagTextColor = "";

    @SerializedName("tag_background_color")
    @Expose
    private String tagBackgroundColor = "";

    @SerializedName("tag_text")
    @Expose
    private String tagText = "";

    @SerializedName("title_text")
    @Expose
    private String titleText = "";

    @SerializedName("image_url")
    @Expose
    private String imageUrl = "";

    /**
     * Package-private, so only code in this package or reflection such as Gson's creates
     * instances. The empty body leaves the field initializers as the only defaults.
     */
    SpecialEvent()
    {

    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Passing null here replaces the empty default, so getTitleColor can then return null; the
     * other setters behave the same way for their fields.
     */
    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
