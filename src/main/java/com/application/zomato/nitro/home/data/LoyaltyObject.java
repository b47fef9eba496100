/*
 * Read-only Gson model for a loyalty entry with a deeplink, an icon URL, a subtitle and a heading.
 * It has no setters, so its values come only from deserialization. The JSON key "title" fills
 * heading and "icon" fills iconImageUrl, so the field names differ from the keys.
 */
package com.application.zomato.nitro.home.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyObject implements Serializable {
    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    @SerializedName("icon")
    @Expose
    private String iconImageUrl;

    @SerializedName("sub_title")
    @Expose
    private String subTitle;

    public String getHeading() {
        return heading;
    }

    @SerializedName("title")
    @Expose
    private String heading;

    public String getDeeplink() {
        return deeplink;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }
}
