/*
 * Carries a booking call-out's heading, description and button text read from JSON. The "heading"
 * key lands in the field named title, and each getter returns null when its key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookCallOut implements Serializable {
    @SerializedName("heading")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }
}
