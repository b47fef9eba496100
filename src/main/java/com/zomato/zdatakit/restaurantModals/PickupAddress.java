/*
 * Gson model for the card of a pickup order. Each field takes the JSON value under the key beside
 * it and stays null, or 0.0 for a coordinate, when that key is absent. The class has only getters,
 * so nothing changes a value after parsing. The directions button nests one level down as
 * PickupDirection, which holds the Location that walking directions lead to.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where and when a pickup order is collected, with the colours of its card.
 */
public class PickupAddress implements Serializable {

    @Expose @SerializedName(value = "title") private String title;
    @Expose @SerializedName(value = "address") private String address;
    @Expose @SerializedName(value = "distance_text") private String distanceText;
    @Expose @SerializedName(value = "pickup_time") private String pickupTime;
    /**
     * Nested object that is null when the response has no pickup_direction key, so check it before
     * reading its text or location.
     */
    @Expose @SerializedName(value = "pickup_direction") private PickupDirection pickupDirection;
    /**
     * The three colours are kept as the raw strings sent; nothing here parses or checks them.
     */
    @Expose @SerializedName(value = "title_color") private String titleColor;
    @Expose @SerializedName(value = "bg_color") private String backgroundColor;
    @Expose @SerializedName(value = "separator_color") private String separatorColor;

    public String getTitle() { return title; }
    public String getAddress() { return address; }
    public String getDistanceText() { return distanceText; }
    public String getPickupTime() { return pickupTime; }
    /**
     * Returns the nested object itself, so any change made through it is seen by every holder of
     * this address.
     */
    public PickupDirection getPickupDirection() { return pickupDirection; }
    public String getTitleColor() { return titleColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getSeparatorColor() { return separatorColor; }

    /**
     * The card's directions button: its text and the point that walking directions lead to.
     */
    public static class PickupDirection implements Serializable {
        @Expose @SerializedName(value = "text") private String text;
        /**
         * Null when the key is missing, separately from the text beside it.
         */
        @Expose @SerializedName(value = "location") private Location location;

        public String getText() { return text; }
        public Location getLocation() { return location; }
    }

    /**
     * The point that directions lead to.
     */
    public static class Location implements Serializable {
        /**
         * Primitive doubles, so a missing latitude or longitude reads as 0.0, and callers cannot
         * tell it from a real zero coordinate.
         */
        @Expose @SerializedName(value = "latitude") private double latitude;
        @Expose @SerializedName(value = "longitude") private double longitude;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
