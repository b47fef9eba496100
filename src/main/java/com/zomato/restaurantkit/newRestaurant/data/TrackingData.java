/*
 * Holds two EventRequest values parsed from the impression_data and click_data JSON keys; each
 * stays null when its key is missing from the payload.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.jumbo2.event.EventRequest;

import java.io.Serializable;

public class TrackingData implements Serializable {

    @SerializedName("impression_data")
    @Expose
    private EventRequest impressionEvent;

    @SerializedName("click_data")
    @Expose
    private EventRequest clickEvent;

}
