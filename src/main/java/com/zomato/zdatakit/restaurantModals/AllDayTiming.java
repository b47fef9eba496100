package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The opening hours of a restaurant on one day.
 */
public class AllDayTiming implements Serializable {

    /**
     * Both values are kept as the display strings sent, and nothing here parses them.
     */
    @Expose @SerializedName(value = "day") private String day;
    @Expose @SerializedName(value = "timing") private String timing;

    /**
     * Wrapper for responses that nest the timing under a "timing" key.
     */
    public static class Container implements Serializable {
        /**
         * The field is package-private and filled by Gson through reflection. Null when the
         * response has no "timing" key.
         */
        @Expose
        @SerializedName(value = "timing")
        AllDayTiming allDayTiming;

        public AllDayTiming getAllDayTiming() {
            return allDayTiming;
        }

        public void setAllDayTiming(AllDayTiming allDayTiming) {
            this.allDayTiming = allDayTiming;
        }
    }
}
