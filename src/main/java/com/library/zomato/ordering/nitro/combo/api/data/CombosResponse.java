/*
 * Holds the parsed body of the combos call, with Gson mapping each JSON key named in
 * @SerializedName onto a field. Nothing here computes or checks values: getters and setters pass
 * references straight through, and any key missing from the JSON leaves the Java default of null,
 * 0 or false. The listings arrive in restaurantsCombos as ZMenuInfo items, and processedResIds
 * shares its key name with the processed_res_ids[] form field that CombosApi sends. favourite,
 * postBackParams, address and deliveryLocation have getters but no setters, so after parsing they
 * can change only through Gson or reflection.
 */
package com.library.zomato.ordering.nitro.combo.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.FilterResponseObject;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.data.ZGeo;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.location.model.ZomatoLocation;
import com.zomato.zdatakit.response.Place;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.util.List;

public class CombosResponse {

    @SerializedName("location")
    @Expose
    private ZLocation location;
    /**
     * Starts null and stays null when the key is absent, so callers must null-check before
     * iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("restaurants_combos")
    @Expose
    private List<ZMenuInfo> restaurantsCombos = null;
    @SerializedName("filter_object")
    @Expose
    private FilterResponseObject filterObject;
    /**
     * An int, not a boolean, so the JSON must hold a number here; a JSON true or false makes Gson
     * throw a JsonSyntaxException, and a missing key reads as 0.
     */
    @SerializedName("has_more")
    @Expose
    private int hasMore;
    @SerializedName("geo")
    @Expose
    private ZGeo geo;
    @SerializedName("has_total")
    @Expose
    private int hasTotal;
    /**
     * Same null rule as restaurantsCombos: an absent key means null, not an empty list.
     */
    @SerializedName("processed_res_ids")
    @Expose
    private List<Integer> processedResIds = null;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("immediate_callback")
    @Expose
    private int immediateCallback;
    @SerializedName("place")
    @Expose
    private Place place;
    /**
     * Unlike hasMore and the other int flags, these four fields are real booleans, so the JSON
     * must send true or false, and a missing key reads as false.
     */
    @SerializedName("should_show_favorites")
    @Expose
    private boolean shouldShowFavorites;
    @SerializedName("should_show_zomato_rating")
    @Expose
    private boolean shouldShowZomatoRating;
    @SerializedName("should_show_search")
    @Expose
    private boolean shouldShowSearch;
    @SerializedName("should_show_filters")
    @Expose
    private boolean shouldShowFilters;
    /**
     * A whole number; a fractional JSON value such as 12.5 fails parsing rather than being
     * rounded.
     */
    @SerializedName("total_results")
    @Expose
    private int totalResults;
    @SerializedName("show_shimmer")
    @Expose
    private int showShimmer;
    /**
     * Kept as one raw string; this class does not split it into separate ids.
     */
    @SerializedName("cuisine_ids")
    @Expose
    private String cuisineIds;
    @SerializedName("restaurants_header_text")
    @Expose
    private String restaurantsHeaderText;
    /**
     * Another int flag, unlike the boolean should_show_* fields above it.
     */
    @SerializedName("should_show_banners")
    @Expose
    private int shouldShowBanners;
    @SerializedName("params")
    @Expose
    private Params params;
    @SerializedName("favourite")
    @Expose
    private Favourite favourite;
    @SerializedName("empty_message")
    @Expose
    private String emptyMessage;
    /**
     * Stored as one raw string and not parsed into a map here.
     */
    @SerializedName("postback_params")
    @Expose
    private String postBackParams;
    @SerializedName("address")
    @Expose
    private UserAddress address;
    @SerializedName("delivery_location")
    @Expose
    private ZomatoLocation deliveryLocation;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public ZGeo getGeo() {
        return geo;
    }

    public void setGeo(ZGeo geo) {
        this.geo = geo;
    }

    public int getHasTotal() {
        return hasTotal;
    }

    public void setHasTotal(int hasTotal) {
        this.hasTotal = hasTotal;
    }

    public int getImmediateCallback() {
        return immediateCallback;
    }

    public void setImmediateCallback(int immediateCallback) {
        this.immediateCallback = immediateCallback;
    }

    public Place getPlace() {
        return place;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public boolean isShouldShowFavorites() {
        return shouldShowFavorites;
    }

    public void setShouldShowFavorites(boolean shouldShowFavorites) {
        this.shouldShowFavorites = shouldShowFavorites;
    }

    public boolean isShouldShowSearch() {
        return shouldShowSearch;
    }

    public void setShouldShowSearch(boolean shouldShowSearch) {
        this.shouldShowSearch = shouldShowSearch;
    }

    public boolean isShouldShowFilters() {
        return shouldShowFilters;
    }

    public void setShouldShowFilters(boolean shouldShowFilters) {
        this.shouldShowFilters = shouldShowFilters;
    }

    public FilterResponseObject getFilterObject() {
        return filterObject;
    }

    public void setFilterObject(FilterResponseObject filterObject) {
        this.filterObject = filterObject;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ZLocation getLocation() {
        return location;
    }

    public void setLocation(ZLocation location) {
        this.location = location;
    }

    /**
     * Returns the same list object Gson built, so edits made by the caller change this response.
     */
    public List<ZMenuInfo> getRestaurantsCombos() {
        return restaurantsCombos;
    }

    /**
     * Stores the caller's list by reference without copying; null is accepted.
     */
    public void setRestaurantsCombos(List<ZMenuInfo> restaurantsCombos) {
        this.restaurantsCombos = restaurantsCombos;
    }

    public List<Integer> getProcessedResIds() {
        return processedResIds;
    }

    public void setProcessedResIds(List<Integer> processedResIds) {
        this.processedResIds = processedResIds;
    }

    public boolean isShouldShowZomatoRating() {
        return shouldShowZomatoRating;
    }

    public void setShouldShowZomatoRating(boolean shouldShowZomatoRating) {
        this.shouldShowZomatoRating = shouldShowZomatoRating;
    }

    public int getTotalResults() {
        return totalResults;
    }

    /**
     * No range check: a negative count is stored as given.
     */
    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getShowShimmer() {
        return showShimmer;
    }

    public void setShowShimmer(int showShimmer) {
        this.showShimmer = showShimmer;
    }

    public String getCuisineIds() {
        return cuisineIds;
    }

    public void setCuisineIds(String cuisineIds) {
        this.cuisineIds = cuisineIds;
    }

    public String getRestaurantsHeaderText() {
        return restaurantsHeaderText;
    }

    public void setRestaurantsHeaderText(String restaurantsHeaderText) {
        this.restaurantsHeaderText = restaurantsHeaderText;
    }

    public int getShouldShowBanners() {
        return shouldShowBanners;
    }

    public void setShouldShowBanners(int shouldShowBanners) {
        this.shouldShowBanners = shouldShowBanners;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public UserAddress getAddress() {
        return address;
    }

    public ZomatoLocation getDeliveryLocation() {
        return deliveryLocation;
    }
}
