/*
 * Holds the Gson-mapped moderation state of a restaurant, together with an image and its pixel
 * size to show while moderation is in progress. Every field has a default, so a missing key reads
 * as not moderated with an empty image URL.
 */
package com.application.zomato.restaurant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModerationData implements Serializable {
    @SerializedName("is_being_moderated")
    @Expose
    int beingModerated = 0;

    @SerializedName("moderation_image")
    @Expose
    String imageURL = "";

    @SerializedName("image_height")
    @Expose
    int imageHeight = 0;

    @SerializedName("image_width")
    @Expose
    int imageWidth = 0;

    /**
     * Only the value 1 means moderated; 0, the default, or any other number means not moderated.
     */
    public boolean isRestaurantModerated() {
        return beingModerated == 1;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getImageURL() {
        return imageURL;
    }
}
