/*
 * Holds an image, header text and subtext, short and full body texts, two header colors and a
 * deeplink parsed from JSON; the image, header text color and deeplink also have setters for
 * changes after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZomatoSpecial implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("header_text")
    @Expose
    private String headerText;
    @SerializedName("header_subtext")
    @Expose
    private String headerSubtext;
    /**
     * Short and full body texts come from separate keys, and neither is derived from the other
     * here.
     */
    @SerializedName("body_text_short")
    @Expose
    private String bodyTextShort;
    @SerializedName("body_text_full")
    @Expose
    private String bodyTextFull;
    /**
     * Colors are kept as raw strings and are not parsed or checked in this class.
     */
    @SerializedName("header_text_color")
    @Expose
    private String headerTextColor;
    @SerializedName("header_subtext_color")
    @Expose
    private String headerSubtextColor;
    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    public String getHeaderTextColor() {
        return headerTextColor;
    }

    public void setHeaderTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
