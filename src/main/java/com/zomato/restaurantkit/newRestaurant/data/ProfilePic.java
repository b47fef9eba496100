/*
 * Holds a profile picture's thumbnail and large image URLs plus a thumbnail-exists flag, all
 * filled by Gson. A missing key leaves thumbExists false and the URLs null. Only the large URL can
 * be replaced after parsing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePic implements Serializable {
    @SerializedName(value = "thumb_exists")
    @Expose
    boolean thumbExists;

    @SerializedName(value= "thumb")
    @Expose
    String thumb;

    @SerializedName(value = "large")
    @Expose
    String large;

    public boolean isThumbExists() {
        return thumbExists;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
