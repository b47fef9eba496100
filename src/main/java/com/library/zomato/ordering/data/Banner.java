/*
 * Gson model holding one banner's display data, usable as an adapter item. Most fields are mapped
 * from JSON keys and are reachable both as public fields and through getters. bannerType and
 * isImpressionTracked carry no Expose or SerializedName marks, so a Gson set to require Expose
 * leaves them to be set in code.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class Banner extends AdapterItem {
    /**
     * Values for bannerType, set through setBannerType; the JSON type key goes to
     * bannerPaddingType, not to this int.
     */
    public static final int BANNER_TYPE_INFORMATIVE = 1;
    public static final int BANNER_TYPE_OFFER = 2;
    public static final int BANNER_TYPE_ZPL = 3;
    /**
     * String constant on the padding side, separate from the int banner types above.
     */
    public static final String PADDING_TYPE_NO_PADDING = "no_padding";
    @Expose
    @SerializedName("banner_id")
    public String bannerId;
    @Expose
    @SerializedName("type")
    public String bannerPaddingType;
    /**
     * Starts at 0, which matches none of the BANNER_TYPE constants until setBannerType is called.
     */
    private int bannerType;
    @Expose
    @SerializedName("bg_color")
    public String bgColor;
    @Expose
    @SerializedName("bg_img")
    public String bgImage;
    @Expose
    @SerializedName("button_color")
    public String buttonColor;
    @Expose
    @SerializedName("button_icon")
    public String buttonIcon;
    @Expose
    @SerializedName("button_text")
    public String buttonText;
    @Expose
    @SerializedName("deep_link")
    public String deepLink;
    @Expose
    @SerializedName("highlight_text")
    public String highlightText;
    /**
     * The JSON key highlight_text_color, not the field name, decides the mapping.
     */
    @Expose
    @SerializedName("highlight_text_color")
    public String hightlighTextColor;
    @Expose
    @SerializedName("img_url")
    public String imgUrl;
    /**
     * Starts false in every new instance, including those Gson builds from JSON.
     */
    private boolean isImpressionTracked;
    @Expose
    @SerializedName("should_display_cross")
    public Integer shouldDisplayCross;
    @Expose
    @SerializedName("sub_title")
    public String subTitle;
    @Expose
    @SerializedName("sub_title_color")
    public String subTitleColor;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("title_color")
    public String titleColor;

    public String getBgImage() {
        return this.bgImage;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public String getSubTitleColor() {
        return this.subTitleColor;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getButtonIcon() {
        return this.buttonIcon;
    }

    public String getButtonColor() {
        return this.buttonColor;
    }

    public String getBannerPaddingType() {
        return this.bannerPaddingType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public Integer getShouldDisplayCross() {
        return this.shouldDisplayCross;
    }

    public String getBannerId() {
        return this.bannerId;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public String getHighlightText() {
        return this.highlightText;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getHightlighTextColor() {
        return this.hightlighTextColor;
    }

    public boolean isImpressionTracked() {
        return this.isImpressionTracked;
    }

    public void setImpressionTracked(boolean isImpressionTracked) {
        this.isImpressionTracked = isImpressionTracked;
    }

    public int getBannerType() {
        return this.bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }
}
