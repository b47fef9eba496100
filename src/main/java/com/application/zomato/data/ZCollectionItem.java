/*
 * Gson-mapped collection entry holding a restaurant plus collection metadata, boolean flags kept
 * as ints, and ad fields (banner id, boosted-ad flag, ads metadata, pixel tracking).
 * getJumboPayload and getJumboAdsMetaDataMap turn these fields into string maps of tracking data.
 * The nested Container wraps an item under the "collection_item" key, which is how
 * ZCollectionResponse stores its list.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.restaurantkit.newRestaurant.data.PixelTrackingObject;
import com.zomato.zdatakit.accessibility.LoginHelper;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZCollectionItem implements Serializable, Cloneable {
    /**
     * Starts as a new Restaurant, so getRestaurant returns an object unless JSON supplies null or
     * setRestaurant is given null.
     */
    @Expose
    @SerializedName("restaurant")
    Restaurant restaurant = new Restaurant();
    @Expose
    @SerializedName("entity_type")
    String collectionEntityType = "";
    @Expose
    @SerializedName("review_str")
    String collectionReviewString = "";
    @Expose
    @SerializedName("search_param")
    String collectionSearchParam = "";
    @Expose
    @SerializedName("entity_ids")
    String collectionIds = "";
    @Expose
    @SerializedName("count")
    int collectionCount = 0;
    /**
     * Stored as 0 or 1. isFeatured reads only 1 as true, and setFeatured writes only 0 or 1.
     */
    @Expose
    @SerializedName("featured")
    int featured = 0;
    @Expose
    @SerializedName("big_tile")
    int bigTile = 0;
    @Expose
    @SerializedName("featured_text")
    String featuredText = "";
    /**
     * Stays 0 when the JSON has no banner id, and getJumboPayload turns 0 into an empty string.
     */
    @Expose
    @SerializedName("banner_id")
    int bannerId;

    @Expose
    @SerializedName(value = "ads_meta_data")
    private ArrayList<KeyValue> adsMetaData;

    @Expose
    @SerializedName(value = "is_boosted_ad")
    private boolean isBoostedAd;

    @Expose
    @SerializedName("pixel_tracking")
    private PixelTrackingObject pixelTrackingObject;

    /**
     * Has no JSON mapping. It is state set by callers through setTrackedForBoostedAd.
     */
    private boolean isTrackedForBoostedAd;

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public String getFeaturedText() {
        return featuredText;
    }

    public void setFeaturedText(String featuredText) {
        this.featuredText = featuredText;
    }

    public boolean isFeatured() {
        return featured == 1;
    }

    public void setFeatured(boolean featured) {
        if (featured) {
            this.featured = 1;
        } else {
            this.featured = 0;
        }
    }

    public boolean isBigTile() {
        return bigTile == 1;
    }

    public void setBigTile(boolean bTile) {
        if (bTile)
            this.bigTile = 1;
        else
            this.bigTile = 0;
    }

    /**
     * Reads and writes the same featuredText field as getFeaturedText and setFeaturedText, so both
     * pairs always agree.
     */
    public String getCollectionFeaturedText() {
        return featuredText;
    }

    public void setCollectionFeaturedText(String featuredText) {
        this.featuredText = featuredText;
    }

    public String getCollectionSearchParam() {
        return collectionSearchParam;
    }

    public void setCollectionSearchParam(String collectionSearchParam) {
        this.collectionSearchParam = collectionSearchParam;
    }

    public String getCollectionReviewString() {
        return collectionReviewString;
    }

    public void setCollectionReviewString(String collectionReviewString) {
        this.collectionReviewString = collectionReviewString;
    }

    public String getCollectionEntityType() {
        return collectionEntityType;
    }

    public void setCollectionEntityType(String collectionEntityType) {
        this.collectionEntityType = collectionEntityType;
    }

    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares restaurant, adsMetaData and
        // pixelTrackingObject with this item. Because the class implements Cloneable, super.clone
        // does not throw here. If it did, the exception would be logged and a plain Object
        // returned.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        return new Object();
    }

    public Map<String, String> getJumboPayload(int collectionId, int adPosition, String action, boolean isNewAd) {
        // Builds an insertion-ordered map of 8 keys for the collection page, with display_page
        // fixed to "collection" and version to "2".
        Map<String, String> map = new LinkedHashMap<>(8);

        // A banner id of 0 is sent as an empty string. For example, 0 gives "" and 42 gives "42".
        map.put("banner_id", bannerId == 0 ? "" : String.valueOf(bannerId));
        map.put("ad_position", String.valueOf(adPosition));
        map.put("display_page", "collection");
        map.put("action", action);
        map.put("collection_id", String.valueOf(collectionId));
        // Falls back to an empty rating when either the restaurant or its user rating is null, so
        // the chained call never runs on null.
        map.put("rating", restaurant == null || restaurant.getUserRating() == null ? "" : restaurant.getUserRating().getAggregateRating());
        map.put("isNewAd", "0");
        map.put("version", "2");

        return map;
    }

    public boolean isBoostedAd() {
        return isBoostedAd;
    }

    public ArrayList<KeyValue> getAdsMetaData() {
        return adsMetaData;
    }

    public boolean isTrackedForBoostedAd() {
        return isTrackedForBoostedAd;
    }

    public void setTrackedForBoostedAd(boolean trackedForBoostedAd) {
        isTrackedForBoostedAd = trackedForBoostedAd;
    }

    public PixelTrackingObject getPixelTrackingObject() {
        return pixelTrackingObject;
    }

    public Map<String, String> getJumboAdsMetaDataMap(String action, String displayPage) {
        // Passes the raw ads metadata list, which may be null when the JSON lacks it, to
        // LoginHelper.buildAdsMetaDataMap together with the action and page.
        return LoginHelper.buildAdsMetaDataMap(action, displayPage, adsMetaData);
    }

    /**
     * JSON wrapper that nests one item under "collection_item". It starts with an empty
     * ZCollectionItem.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("collection_item")
        ZCollectionItem collectionItem = new ZCollectionItem();

        public ZCollectionItem getCollection() {
            return collectionItem;
        }

        public void setCollection(ZCollectionItem col) {
            this.collectionItem = col;
        }
    }
}
