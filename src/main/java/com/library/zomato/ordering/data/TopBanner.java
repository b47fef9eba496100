/*
 * Describes a banner read from JSON: an id, a deep link, a type, a styled title, a list of styled
 * subtitle pieces, a styled subheading and two image fields. All fields are set by Gson and read
 * through getters only. Absent keys leave their fields null.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.text.TextData;

import java.io.Serializable;
import java.util.List;

public class TopBanner implements Serializable {

    @Expose
    @SerializedName("id")
    private String bannerID;

    /**
     * The two image fields come from different keys, bg_img here and bg_image_url below. Either
     * may be null on its own.
     */
    @Expose
    @SerializedName("bg_img")
    String image;

    @Expose
    @SerializedName("deep_link")
    String deepLink;

    @Expose
    @SerializedName("type")
    String type;

    @Expose
    @SerializedName("title")
    TextData textDataTitle;

    @Expose
    @SerializedName("subtitle")
    List<TextData> subTitleList;

    @Expose
    @SerializedName("subheading")
    TextData textDataSubHeading;

    @Expose
    @SerializedName("bg_image_url")
    String backgroundImageURL;

    public String getBannerID() {
        return bannerID;
    }

    public String getImage() {
        return image;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getType() {
        return type;
    }

    public TextData getTextDataTitle() {
        return textDataTitle;
    }

    public List<TextData> getSubTitleList() {
        return subTitleList;
    }

    public TextData getTextDataSubHeading() {
        return textDataSubHeading;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }
}
