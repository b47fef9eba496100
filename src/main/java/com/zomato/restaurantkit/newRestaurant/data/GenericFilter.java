/*
 * Holds a filter's image URL and text, read from the "image_url" and "text" keys. Each getter
 * returns null when its key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericFilter implements Serializable {

    @SerializedName("image_url")
    @Expose
    String imageurl;

    @SerializedName("text")
    @Expose
    String text;

    public String getImageurl() {
        return imageurl;
    }

    public String getText() {
        return text;
    }
}
