/*
 * Gson model for one entry of the added places list: nested restaurant details plus banner, status
 * text, status color and added date. It extends AdapterItem so its view type can be set and it can
 * sit in the list adapter.
 */
package com.application.zomato.activities.addedplaces;

import com.application.zomato.data.Restaurant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.io.Serializable;

public class AddedPlace extends AdapterItem implements Serializable {

    /**
     * When this is null the row binder skips the name, address and thumbnail, but openRestaurant
     * reads its id directly.
     */
    @SerializedName("res_details")
    @Expose
    private Restaurant restaurant;

    @SerializedName("banner_text")
    @Expose
    private String bannerText;

    /**
     * Hex color without a leading '#'; the row binder prepends one before Color.parseColor and
     * applies it to the status text.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCodeString;

    /**
     * Kept as text and shown unchanged beside the "added on" label.
     */
    @SerializedName("date_added")
    @Expose
    private String dateAdded;

    @SerializedName("enabled")
    @Expose
    private int enabled;

    @SerializedName("status_text")
    @Expose
    private String statusText;

    public String getStatusText() {
        return statusText;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getColorCodeString() {
        return colorCodeString;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }
}
