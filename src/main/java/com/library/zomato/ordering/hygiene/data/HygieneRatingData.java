/*
 * Top-level hygiene payload for one restaurant, filled by Gson and read by the view model one
 * section at a time. Any nested object may be absent. getName and getLocationVerbose shield
 * callers from a missing restaurant object by returning an empty string.
 */
package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;
import java.util.List;

public class HygieneRatingData implements Serializable {

    @SerializedName("res_id") @Expose private String resId;
    @SerializedName("hygiene_rating") @Expose private HygieneRating hygieneRating;
    @SerializedName("background_image") @Expose private String backgroundImage;
    @SerializedName("details") @Expose private Details details;
    @SerializedName("hygiene_description") @Expose private HygieneDescription hygieneDescription;
    /**
     * Starts as null rather than as an empty list, so a response without rating_index leaves it
     * null. The view model checks it with ListUtils.isEmpty before using it.
     */
    @SerializedName("rating_index") @Expose private List<RatingIndex> ratingIndex = null;
    @SerializedName("experience") @Expose private Experience experience;
    /**
     * Read from the restaurant key. It is the only field here without a setter.
     */
    @Expose @SerializedName("restaurant") private RestaurantCompact restaurantCompact;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public HygieneRating getHygieneRating() {
        return hygieneRating;
    }

    public void setHygieneRating(HygieneRating hygieneRating) {
        this.hygieneRating = hygieneRating;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public HygieneDescription getHygieneDescription() {
        return hygieneDescription;
    }

    public void setHygieneDescription(HygieneDescription hygieneDescription) {
        this.hygieneDescription = hygieneDescription;
    }

    public List<RatingIndex> getRatingIndex() {
        return ratingIndex;
    }

    public void setRatingIndex(List<RatingIndex> ratingIndex) {
        this.ratingIndex = ratingIndex;
    }

    public Experience getExperience() {
        return experience;
    }

    public void setExperience(Experience experience) {
        this.experience = experience;
    }

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    /**
     * Returns an empty string instead of null when no restaurant came back, so the page header
     * title needs no null check. Otherwise it passes through whatever the restaurant object
     * reports.
     */
    public String getName() {
        if (restaurantCompact == null) {
            return "";
        }
        return restaurantCompact.getName();
    }

    /**
     * Same empty-string fallback as getName, for the locality shown as the page header subtitle.
     */
    public String getLocationVerbose() {
        if (restaurantCompact == null) {
            return "";
        }
        return restaurantCompact.getLocalityVerbose();
    }
}
