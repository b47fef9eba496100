/*
 * Carries impression and click URL lists from JSON. The fields are package-private with no
 * accessors and stay null when their key is absent.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PixelTrackingObject implements Serializable {

    @SerializedName(value = "impression_urls")
    @Expose
    List<String> impressionUrls;

    @SerializedName(value = "click_urls")
    @Expose
    List<String> clickUrls;
}
