/*
 * Describes a featured menu logo from JSON: a title, an image URL, a description exposed as
 * getText, a deeplink, and the image's dimensions.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedMenuLogo implements Serializable {

    @SerializedName("title")
    @Expose
    String title;

    @SerializedName("image_url")
    @Expose
    String imageUrl;

    @SerializedName("description")
    @Expose
    private String text;

    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    /**
     * Height and width default to 0 when their keys are missing, so any caller that divides by
     * them must handle zero.
     */
    @SerializedName("image_height")
    @Expose
    int height;

    @SerializedName("image_width")
    @Expose
    int width;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
