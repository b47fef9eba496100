/*
 * Gson-mapped collection page response: name, description, counts, owner, a restaurant, bookmark
 * and display flags, sponsor image, share and indexing info, and a list of collection items. Items
 * are stored wrapped in ZCollectionItem.Container to match the JSON shape. getCollectionItems and
 * setCollectionItems convert between that list and plain items. The copy constructor and
 * setCollection fill most fields from another response or a UserCollection. Int flags read as
 * booleans, but not all of them use the same rule.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.zdatakit.common.AppIndexInfo;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;

public class ZCollectionResponse extends FilterResponseContainer implements Serializable, Cloneable {
    /**
     * Has no JSON mapping, and the copy constructor and setCollection leave it untouched. It is
     * runtime state changed only through setWishListRunning.
     */
    boolean mWishListRunning;
    @Expose
    @SerializedName("name")
    String mCollectionName;
    @Expose
    @SerializedName("description")
    String mCollectionDescription;
    @Expose
    @SerializedName("tags")
    String mCollectionTags;
    @Expose
    @SerializedName("num_restaurants")
    int mNumberOfRestaurant;
    @Expose
    @SerializedName("num_bookmarks")
    int mNumberOfRestBookmarked;
    @Expose
    @SerializedName("collection_type")
    String mCollectionType;
    @Expose
    @SerializedName("user")
    UserCompact mUser;
    @Expose
    @SerializedName("image_url")
    String imageUrl;
    @Expose
    @SerializedName("restaurant")
    RestaurantCompact restaurant;
    @Expose
    @SerializedName("user_collection_id")
    int mUserCollectionId;
    @Expose
    @SerializedName("is_bookmarked")
    int isBookmarked;
    @Expose
    @SerializedName("url")
    String mWebViewUrl;
    @Expose
    @SerializedName("type")
    String mCollectionTypeForEvents;
    @Expose
    @SerializedName("tile_size")
    String mTileSize;
    @Expose
    @SerializedName("sponsor_image_url")
    String sponsoredImageUrl = "";
    @Expose
    @SerializedName("sponsor_image_height")
    int sponsoredImageHeight = 0;
    @Expose
    @SerializedName("sponsor_image_width")
    int sponsoredImageWidth = 0;
    /**
     * Set to 1 by the no-arg constructor. isShowLocationSearch treats only 1 as true.
     */
    @Expose
    @SerializedName("show_location_search")
    int showLocationSearch;
    @Expose
    @SerializedName("app_indexing_info")
    AppIndexInfo.AppIndexInfoSection appIndexInfoSection;
    @Expose
    @SerializedName("GAText")
    String gaTitle = "";
    @Expose
    @SerializedName("share_url")
    String shareUrl = "";
    @Expose
    @SerializedName("show_ad_mob")
    int showAdMob = 0;
    /**
     * Each entry wraps one item, matching the JSON shape. Callers go through getCollectionItems or
     * setCollectionItems instead of handling the containers.
     */
    @Expose
    @SerializedName("collection_items")
    ArrayList<ZCollectionItem.Container> collectionItems;

    public ZCollectionResponse() {
        // Gives text fields, the user, the restaurant and the item list non-null starting values.
        // The copy constructor does not run these assignments.
        collectionItems = new ArrayList<>();
        mCollectionTags = "";
        mCollectionName = "";
        mCollectionType = "";
        mUser = new UserCompact();
        imageUrl = "";
        restaurant = new RestaurantCompact();
        mWebViewUrl = "";
        mCollectionTypeForEvents = "";
        mTileSize = "";
        showLocationSearch = 1;
    }

    public ZCollectionResponse(ZCollectionResponse resp) {
        // Copies field by field. The item objects, user and restaurant are shared with resp rather
        // than duplicated, while the item containers are new. gaTitle, shareUrl, showAdMob,
        // appIndexInfoSection and the wish-list flag keep their initial values. If resp is null or
        // a getter throws, the catch logs it, and fields copied so far stay set while the rest
        // keep defaults.
        try {
            setCollectionItems(resp.getCollectionItems());
            mUserCollectionId = resp.getUserCollectionId();
            mCollectionName = resp.getCollectionName();
            mCollectionDescription = resp.getCollectionDescription();
            mCollectionTags = resp.getCollectionTags();
            mNumberOfRestaurant = resp.getNumberOfRestaurants();
            mNumberOfRestBookmarked = resp.getNumberOfBookMarkedRest();
            mCollectionType = resp.getCollectionType();
            mUser = resp.getUser();
            imageUrl = resp.getImageUrl();
            restaurant = resp.getRestaurant();
            isBookmarked = resp.isBookmarked() ? 1 : 0;
            mWebViewUrl = resp.getWebViewUrl();
            mCollectionTypeForEvents = resp.getCollectionTypeForEvents();
            mTileSize = resp.getTileSize();
            sponsoredImageUrl = resp.getSponsoredImageUrl();
            sponsoredImageHeight = resp.getSponsoredImageHeight();
            sponsoredImageWidth = resp.getSponsoredImageWidth();
            // Converts back to int. Because isShowLocationSearch is true only for 1, any other
            // source value copies as 0.
            showLocationSearch = resp.isShowLocationSearch() ? 1 : 0;
        } catch (Throwable th) {
            ZCrashLogger.logException(th);
        }
    }

    public boolean isShowAdMob() {
        // Any non-zero value enables ad display. For example, 2 reads as true.
        return showAdMob != 0;
    }

    public boolean isWishListRunning() {
        return mWishListRunning;
    }

    public void setWishListRunning(boolean wishListRunning) {
        mWishListRunning = wishListRunning;
    }


    public int getNumberOfRestaurants() {
        return mNumberOfRestaurant;
    }

    public int getNumberOfBookMarkedRest() {
        return mNumberOfRestBookmarked;
    }

    public void setNumberOfBookMarkedRest(int numberOfBookMarkedRest) {
        this.mNumberOfRestBookmarked = numberOfBookMarkedRest;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public int getSponsoredImageHeight() {
        return sponsoredImageHeight;
    }

    public boolean isBookmarked() {
        // Any non-zero value counts as bookmarked, unlike showLocationSearch, where only 1 counts.
        return isBookmarked != 0;
    }

    public void setBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked ? 1 : 0;
    }

    public String getWebViewUrl() {
        return mWebViewUrl;
    }

    public String getCollectionTypeForEvents() {
        return mCollectionTypeForEvents;
    }

    public String getTileSize() {
        return mTileSize;
    }

    public String getSponsoredImageUrl() {
        return sponsoredImageUrl;
    }

    public int getSponsoredImageWidth() {
        return sponsoredImageWidth;
    }

    public String getCollectionType() {
        return mCollectionType;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String collectionName) {
        this.mCollectionName = collectionName;
    }

    public String getCollectionTags() {
        return mCollectionTags;
    }

    public void setCollectionTags(String collectionTags) {
        this.mCollectionTags = collectionTags;
    }

    public int getUserCollectionId() {
        return mUserCollectionId;
    }

    public String getCollectionDescription() {
        return mCollectionDescription;
    }

    public void setCollectionDescription(String description) {
        this.mCollectionDescription = description;
    }

    public void setCollection(UserCollection collection) {
        // Overwrites this response's fields from the given collection. It replaces the item list
        // first. showLocationSearch, gaTitle, shareUrl, showAdMob and appIndexInfoSection are not
        // changed. The collection must not be null.
        setCollectionItems(collection.getCollectionItems());
        mUserCollectionId = collection.getUserCollectionId();
        mCollectionName = collection.getCollectionName();
        mCollectionDescription = collection.getCollectionDescription();
        mCollectionTags = collection.getCollectionTags();
        mNumberOfRestaurant = collection.getNumberOfRestaurants();
        mNumberOfRestBookmarked = collection.getNumberOfBookMarkedRest();
        mCollectionType = collection.getCollectionType();
        mUser = collection.getUser();
        imageUrl = collection.getImageUrl();
        restaurant = collection.getRestaurant();
        // Reads the collection's isBookmarked field directly instead of through a getter, and
        // stores it as the int flag.
        isBookmarked = collection.isBookmarked;
        mWebViewUrl = collection.getWebViewUrl();
        mCollectionTypeForEvents = collection.getCollectionTypeForEvents();
        mTileSize = collection.getTileSize();
        sponsoredImageUrl = collection.getSponsoredImageUrl();
        sponsoredImageHeight = collection.getSponsoredImageHeight();
        sponsoredImageWidth = collection.getSponsoredImageWidth();
    }

    public ArrayList<ZCollectionItem> getCollectionItems() {
        // Returns a new list on each call, so adding to or removing from it does not change this
        // response. The items inside are the same objects the containers hold. A null stored list
        // gives an empty list.
        ArrayList<ZCollectionItem> items = new ArrayList<>();
        if (collectionItems != null) {
            for (ZCollectionItem.Container container : collectionItems) {
                items.add(container.getCollection());
            }
        }
        return items;
    }

    public void setCollectionItems(ArrayList<ZCollectionItem> items) {
        // Replaces the whole stored list with new containers wrapping the given items in order.
        // items must not be null, because the loop iterates it directly.
        collectionItems = new ArrayList<>();
        for (ZCollectionItem item : items) {
            ZCollectionItem.Container container = new ZCollectionItem.Container();
            container.setCollection(item);
            collectionItems.add(container);
        }
    }

    public UserCompact getUser() {
        return mUser;
    }

    public void setUser(UserCompact user) {
        this.mUser = user;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            // Object.clone makes a shallow copy, so the copy shares the collectionItems list, user
            // and restaurant. A CloneNotSupportedException is logged and a plain Object is
            // returned.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        return new Object();
    }

    public boolean isShowLocationSearch() {
        // Only 1 counts as true. Values such as 2 read as false, unlike isBookmarked and
        // isShowAdMob.
        return showLocationSearch == 1;
    }

    public void setShowLocationSearch(boolean showLocationSearch) {
        if (showLocationSearch)
            this.showLocationSearch = 1;
        else
            this.showLocationSearch = 0;
    }

    public AppIndexInfo.AppIndexInfoSection getAppIndexInfoSection() {
        return appIndexInfoSection;
    }

    public void setAppIndexInfoSection(AppIndexInfo.AppIndexInfoSection appIndexInfoSection) {
        this.appIndexInfoSection = appIndexInfoSection;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getGaTitle() {
        return gaTitle;
    }

    public void setGaTitle(String gaTitle) {
        this.gaTitle = gaTitle;
    }

    /**
     * JSON wrapper that nests a response under "user_collection" and exposes it through getter and
     * setter.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("user_collection")
        ZCollectionResponse resp;

        public void Container() {
            resp = new ZCollectionResponse();
        }

        public ZCollectionResponse getCollectionResponse() {
            return resp;
        }

        public void setCollectionResponse(ZCollectionResponse res) {
            resp = res;
        }

    }

}
