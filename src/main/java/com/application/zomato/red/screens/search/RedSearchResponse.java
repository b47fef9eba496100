/*
 * Holds one search response parsed by Gson: the restaurant list and count, cuisine ids, a success
 * flag, several kinds of banner, collections, an image banner, a progress-bar section and an
 * action button, on top of what AvailableFiltersContainer carries. Each field is bound to its JSON
 * key through @SerializedName, and @Expose keeps it in play when Gson is set to skip unexposed
 * fields. The restaurant list can grow after parsing through addRestaurants. BannerObject is the
 * shape shared by the single banner, the exclusion-day banner and each entry of banners.
 */
package com.application.zomato.red.screens.search;

import com.application.zomato.activities.filters.AvailableFiltersContainer;
import com.application.zomato.data.Restaurant;
import com.application.zomato.red.data.ActionButton;
import com.application.zomato.red.data.GoldSectionPlaceholderOne;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.zdatakit.restaurantModals.ZCollection;

import java.io.Serializable;
import java.util.ArrayList;

public class RedSearchResponse extends AvailableFiltersContainer implements Serializable {
    @Expose
    @SerializedName("cuisine_ids")
    private String cuisineIds;
    @Expose
    @SerializedName("exclusion_day_banner_object")
    private BannerObject exclusionDayBanner;
    @Expose
    @SerializedName("success")
    private boolean isSuccess;
    @Expose
    @SerializedName("restaurants")
    private ArrayList<Restaurant> restaurants;
    @Expose
    @SerializedName("should_show_exclusion_day_banner")
    private boolean shouldShowExclusionDayBanner;
    /**
     * The JSON key is has_total, yet it fills an int count; a missing key leaves it at 0.
     */
    @Expose
    @SerializedName("has_total")
    private int totalCount;
    @SerializedName("banner_object")
    @Expose
    private BannerObject bannerObject;
    @SerializedName("collections")
    @Expose
    private ArrayList<ZCollection> collections;
    @SerializedName("banners")
    @Expose
    private ArrayList<BannerObject> banners;
    @SerializedName("img_banner")
    @Expose
    private SearchIdData imageBanner;

    @SerializedName("progress_bar")
    @Expose
    private GoldSectionPlaceholderOne progressBarSubsection;

    @SerializedName("action_button")
    @Expose
    private ActionButton actionButton;

    public ActionButton getActionButton() {
        return actionButton;
    }

    public void setActionButton(ActionButton actionButton) {
        this.actionButton = actionButton;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the live list rather than a copy, so caller changes show up here; it is null when
     * the response had no restaurants key and addRestaurants was never called.
     */
    public ArrayList<Restaurant> getRestaurants() {
        return this.restaurants;
    }

    public void setRestaurants(ArrayList<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

    public String getCuisineIds() {
        return this.cuisineIds;
    }

    public void setCuisineIds(String cuisineIds) {
        this.cuisineIds = cuisineIds;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * Appends rather than replaces: the list is created on first use, so a response parsed without
     * restaurants can still take rows, and repeated calls keep order and keep duplicates. A null
     * argument makes addAll throw NullPointerException.
     */
    public void addRestaurants(ArrayList<Restaurant> arrayList) {
        if (this.restaurants == null) {
            this.restaurants = new ArrayList<>();
        }
        this.restaurants.addAll(arrayList);
    }

    public BannerObject getExclusionDayBanner() {
        return this.exclusionDayBanner;
    }

    public boolean isShouldShowExclusionDayBanner() {
        return this.shouldShowExclusionDayBanner;
    }

    public BannerObject getBannerObject() {
        return this.bannerObject;
    }

    public ArrayList<BannerObject> getBanners() {
        return this.banners;
    }

    public ArrayList<ZCollection> getCollections() {
        return this.collections;
    }

    public SearchIdData getImageBanner() {
        return this.imageBanner;
    }

    public GoldSectionPlaceholderOne getProgressBarSubsection() {
        return progressBarSubsection;
    }

    public void setProgressBarSubsection(GoldSectionPlaceholderOne progressBarSubsection) {
        this.progressBarSubsection = progressBarSubsection;
    }

    /**
     * One banner entry, listed through AdapterItem; the same type is used for the single banner,
     * the exclusion-day banner and each element of banners.
     */
    public static class BannerObject extends AdapterItem implements Serializable {
        @SerializedName("banner_type")
        @Expose
        private String bannerType;
        @SerializedName("red_res_obj")
        @Expose
        private Restaurant redRestaurant;
        @SerializedName("slot_number")
        @Expose
        private int slotNumber;
        @SerializedName("title")
        @Expose
        private String title;
        /**
         * alternate lets Gson read either subtitle or sub_title; when writing, it uses subtitle.
         */
        @Expose
        @SerializedName(value = "subtitle", alternate = {"sub_title"})
        private String subTitle;
        @SerializedName("img_url")
        @Expose
        private String imageUrl;
        /**
         * Read from either deeplink or deep_link; written as deeplink.
         */
        @SerializedName(value = "deeplink", alternate = {"deep_link"})
        @Expose
        private String deepLink;
        @SerializedName("banner_id")
        @Expose
        private int bannerId;

        private boolean isImpressionRecorded = false;

        /**
         * Gson calls this no-argument constructor before filling fields, so absent string keys
         * read as empty strings rather than null; an explicit JSON null still sets null. bannerId
         * and redRestaurant stay at 0 and null.
         */
        public BannerObject() {
            this.bannerType = "";
            this.slotNumber = 0;
            this.title = "";
            this.subTitle = "";
            this.imageUrl = "";
            this.deepLink = "";
        }

        /**
         * Copies only the six string and slot fields, so redRestaurant, bannerId and the
         * impression flag start again at null, 0 and false; a null argument throws
         * NullPointerException.
         */
        public BannerObject(BannerObject bannerObject) {
            this.bannerType = bannerObject.getBannerType();
            this.slotNumber = bannerObject.getSlotNumber();
            this.title = bannerObject.getTitle();
            this.subTitle = bannerObject.getSubTitle();
            this.imageUrl = bannerObject.getImageUrl();
            this.deepLink = bannerObject.getDeepLink();
        }

        public String getTitle() {
            return this.title;
        }

        public String getSubTitle() {
            return this.subTitle;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getDeepLink() {
            return this.deepLink;
        }

        public String getBannerType() {
            return this.bannerType;
        }

        public int getSlotNumber() {
            return this.slotNumber;
        }

        public Restaurant getRedRestaurant() {
            return redRestaurant;
        }

        public boolean isImpressionRecorded() {
            return isImpressionRecorded;
        }

        public void setImpressionRecorded(boolean impressionRecorded) {
            isImpressionRecorded = impressionRecorded;
        }

        public int getBannerId() {
            return bannerId;
        }
    }
}
