/*
 * Gson model for a banner with a title, a subtitle, a background image and a deep link, each
 * mapped from a JSON key and read through getters. Container is the outer object that holds the
 * banner under the "recommendation" key, so a payload is parsed into Container and the banner is
 * taken from getAccountBanner.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountBanner implements Serializable {

    @Expose
    @SerializedName(value = "title")
    String banner_title;

    @Expose
    @SerializedName(value = "sub_title")
    String banner_sub_title;

    @Expose
    @SerializedName(value = "bg_image")
    String banner_bg_image;

    @SerializedName(value = "deep_link")
    @Expose
    String banner_deep_link;

    public String getBannerTitle() {
        return banner_title;
    }

    public String getBannerSubTitle() {
        return banner_sub_title;
    }

    public String getBannerBgImage() {
        return banner_bg_image;
    }

    public String getBannerDeepLink() {
        return banner_deep_link;
    }

    /**
     * Parse the outer JSON object into this and call getAccountBanner, which returns null when
     * "recommendation" is absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName(value = "recommendation")
        AccountBanner accountBanner;

        public AccountBanner getAccountBanner() {
            return accountBanner;
        }

    }
}
