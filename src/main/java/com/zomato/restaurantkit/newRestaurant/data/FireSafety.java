/*
 * Carries a fire-safety notice parsed from JSON: an icon, a title, link text, a description, and a
 * documents entry of type RestaurantMenuType. Title, link text and description can be replaced
 * through setters after parsing, while the icon has only a getter.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FireSafety implements Serializable {

    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * The JSON keys carry a fire_safety_ prefix that the field names drop, so matching them to a
     * payload means reading the annotations rather than the field names.
     */
    @SerializedName("fire_safety_title")
    @Expose
    private String title;

    @SerializedName("fire_safety_link_text")
    @Expose
    private String linkText;

    @SerializedName("fire_safety_description")
    @Expose
    private String description;

    @SerializedName("documents")
    @Expose
    private RestaurantMenuType documents;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
