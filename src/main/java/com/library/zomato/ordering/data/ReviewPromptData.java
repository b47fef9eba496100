/*
 * Holds what a review prompt shows: a restaurant image, a heading, help text, and positive and
 * negative texts. It also holds a rating and a restaurant summary that carry no Gson annotations.
 * isReady gates display by requiring all five annotated strings. Data comes from Gson or from the
 * four-argument constructor plus setters.
 */
package com.library.zomato.ordering.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

public class ReviewPromptData implements Serializable {

    @Expose
    @SerializedName("image_url")
    String restaurantImageUrl;

    @Expose
    @SerializedName("heading")
    String titleString;

    @Expose
    @SerializedName("help_text")
    String copyString;

    @Expose
    @SerializedName("positive_text")
    String positiveText;

    @Expose
    @SerializedName("negative_text")
    String negativeText;

    /**
     * Neither this field nor restaurantRating has Gson annotations. Both are set through the
     * constructor or setters.
     */
    RestaurantCompact restaurantCompact;

    float restaurantRating;

    public ReviewPromptData() {
    }

    /**
     * Leaves positiveText and negativeText null, and the class has no setters for them. An
     * instance built here therefore fails isReady unless same-package code fills those fields.
     */
    public ReviewPromptData(String restaurantImageUrl, String titleString, float restaurantRating, String copyString) {
        this.restaurantImageUrl = restaurantImageUrl;
        this.titleString = titleString;
        this.restaurantRating = restaurantRating;
        this.copyString = copyString;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so any one of the five strings missing or empty
     * makes this false. The rating and restaurantCompact are not checked, so a rating of 0 still
     * counts as ready.
     */
    public boolean isReady() {
        return !(TextUtils.isEmpty(restaurantImageUrl)
                || TextUtils.isEmpty(titleString)
                || TextUtils.isEmpty(copyString)
                || TextUtils.isEmpty(positiveText)
                || TextUtils.isEmpty(negativeText));
    }

    public String getRestaurantImageUrl() {
        return restaurantImageUrl;
    }

    public void setRestaurantImageUrl(String restaurantImageUrl) {
        this.restaurantImageUrl = restaurantImageUrl;
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public String getCopyString() {
        return copyString;
    }

    public void setCopyString(String copyString) {
        this.copyString = copyString;
    }

    public RestaurantCompact getRestaurantCompact() {
        return restaurantCompact;
    }

    public void setRestaurantCompact(RestaurantCompact restaurantCompact) {
        this.restaurantCompact = restaurantCompact;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

}
