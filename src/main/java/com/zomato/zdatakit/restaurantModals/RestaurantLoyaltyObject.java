package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The loyalty banner of a restaurant: an image and a coloured title.
 */
public class RestaurantLoyaltyObject implements Serializable {

    @Expose @SerializedName(value = "image") private String image;
    /**
     * Null when the JSON omits the title. The image stays the raw string sent.
     */
    @Expose @SerializedName(value = "title") private TextAndColorObject title;

    public String getImage() {
        return image;
    }

    public TextAndColorObject getTitle() {
        return title;
    }
}
