/*
 * Gson model that groups three banner lists from one reply: informative banners and offer banners
 * as Banner lists, plus top banners. Each list is null when its key is absent, so callers check
 * before iterating.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BannersData implements Serializable {
    @Expose
    @SerializedName("informative")
    private ArrayList<Banner> banners;
    @Expose
    @SerializedName("offers_info")
    private ArrayList<Banner> offerBanners;
    @Expose
    @SerializedName("top_banners")
    private ArrayList<TopBanner> topBanners;

    public ArrayList<Banner> getBanners() {
        return this.banners;
    }

    public ArrayList<Banner> getOfferBanners() {
        return this.offerBanners;
    }

    public ArrayList<TopBanner> getTopBanners() {
        return this.topBanners;
    }
}
