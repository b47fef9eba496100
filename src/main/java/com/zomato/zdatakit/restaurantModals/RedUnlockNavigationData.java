package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One navigation entry of the gold unlock pages: a title, its type and an optional icon.
 */
public class RedUnlockNavigationData implements Serializable {

    @Expose @SerializedName(value = "title") private String title;
    @Expose @SerializedName(value = "type") private String type;
    /**
     * A missing has_icon reads as false. The icon URL is read separately, and neither value
     * implies the other.
     */
    @Expose @SerializedName(value = "has_icon") private boolean hasIcon;
    @Expose @SerializedName(value = "icon_url") private String iconUrl;

    public String getTitle() { return title; }
    public String getType() { return type; }
    public boolean getHasIcon() { return hasIcon; }
    public String getIconUrl() { return iconUrl; }
}
