/*
 * Holds one hygiene category. Gson fills it from snake_case JSON keys, or it is built by hand
 * through the three-argument constructor. Plain getters and setters expose each field, and the
 * class is Serializable so instances can pass through Java serialization.
 */
package com.library.zomato.ordering.hygiene.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("rating") @Expose private int rating;
    @SerializedName("rating_text") @Expose private String ratingText;
    @SerializedName("rating_color_text") @Expose private String ratingColorText;
    @SerializedName("rating_background_color_text") @Expose private String ratingBackgroundColorText;
    /**
     * Filled from the rating_image key, so getRightImage returns the rating image from the JSON
     * even though the field name does not match the key.
     */
    @SerializedName("rating_image") @Expose private String rightImage;
    @SerializedName("date_of_rating") @Expose private String dateOfRating;
    @SerializedName("active_flag") @Expose private int activeFlag;
    @SerializedName("title") @Expose private String title;
    @SerializedName("description") @Expose private String description;
    private String leftImage;

    /**
     * Leaves every field at its default, zero for the ints and null for the strings, until Gson or
     * the setters fill it.
     */
    public Category() {
    }

    /**
     * Sets only title, description and leftImage. rating and activeFlag stay 0, and the remaining
     * strings stay null.
     */
    public Category(String title, String description, String leftImage) {
        this.title = title;
        this.description = description;
        this.leftImage = leftImage;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getRatingColorText() {
        return ratingColorText;
    }

    public void setRatingColorText(String ratingColorText) {
        this.ratingColorText = ratingColorText;
    }

    public String getRatingBackgroundColorText() {
        return ratingBackgroundColorText;
    }

    public void setRatingBackgroundColorText(String ratingBackgroundColorText) {
        this.ratingBackgroundColorText = ratingBackgroundColorText;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getDateOfRating() {
        return dateOfRating;
    }

    public void setDateOfRating(String dateOfRating) {
        this.dateOfRating = dateOfRating;
    }

    public int getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }
}
