/*
 * Holds opening hours and happy hours as two lists of TimingObject read from the "opening_hours"
 * and "happy_hours" JSON keys. Either list has no initializer and stays null when its key is
 * absent.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimingContainer implements Serializable {

    @Expose
    @SerializedName(value = "opening_hours")
    List<TimingObject> openingHours;

    @Expose
    @SerializedName(value = "happy_hours")
    List<TimingObject> happyHours;

    public List<TimingObject> getOpeningHours() {
        return openingHours;
    }

    public List<TimingObject> getHappyHours() {
        return happyHours;
    }
}
