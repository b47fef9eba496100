package com.library.zomato.ordering.crystal.data.runnr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of a route that the tracking response sends for a marker's path.
 */
public class Location implements Serializable {
    /**
     * A missing key leaves 0.0, which is a real coordinate, not an absent one.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
