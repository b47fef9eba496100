/*
 * A banner as Gson maps it, with a Container wrapper for JSON that nests it under a "banner" key.
 * It holds titles, images, a tagline, a deep link, button text, a type and a restaurant id. Every
 * string defaults to empty and both ints to 0, so missing keys read as "" or 0 rather than null.
 * The three constants hold type strings defined beside the "type" field; nothing in this class
 * compares against them.
 */
package com.zomato.library.payments.paymentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZBanner implements Serializable {

    public static final String BANNER_NORMAL = "banner";
    public static final String BANNER_RESTAURANT = "restaurant_banner";
    public static final String BANNER_EXPRESS_MEAL = "express_item";

    @Expose
    @SerializedName("banner_id")
    private int bannerId = 0;

    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("sub_title")
    private String subTitle = "";

    @Expose
    @SerializedName("img_url")
    private String bannerImage = "";

    @Expose
    @SerializedName("bg_image")
    private String bannerBackroundImage = "";

    @Expose
    @SerializedName("tagline")
    private String tagline = "";

    @Expose
    @SerializedName("tagline_bg_color")
    private String taglineBgColor = "";

    @Expose
    @SerializedName("deep_link")
    private String deeplink = "";

    @Expose
    @SerializedName("button_text")
    private String buttonText = "";

    /**
     * Free-form type string from the JSON. It is not checked against the constants above, so any
     * value is kept as is.
     */
    @Expose
    @SerializedName("type")
    private String bannerType = "";

    /**
     * Integer read from "res_id", 0 when absent.
     */
    @Expose
    @SerializedName("res_id")
    private int resId = 0;

    /**
     * banner starts as an empty ZBanner, so an absent "banner" key gives an object with empty
     * fields. PaymentMethodsCollection instead reads its banner directly from "banners_group"
     * without this wrapper, and that field has no default, so its getBanner can return null.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("banner")
        private ZBanner banner = new ZBanner();

        public ZBanner getBanner() {
            return banner;
        }

        public void setBanner(ZBanner banner) {
            this.banner = banner;
        }
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getTaglineBgColor() {
        return taglineBgColor;
    }

    public void setTaglineBgColor(String taglineBgColor) {
        this.taglineBgColor = taglineBgColor;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBannerBackroundImage() {
        return bannerBackroundImage;
    }

    public void setBannerBackgroundImage(String bannerBackroundImage) {
        this.bannerBackroundImage = bannerBackroundImage;
    }


    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }


    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
