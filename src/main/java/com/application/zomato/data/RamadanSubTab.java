/*
 * Models a subtab with a subtitle and a timing that the JSON delivers as a list nested under
 * "timings", while callers see only a single string.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RamadanSubTab implements Serializable {

    @Expose
    @SerializedName("subtitle")
    String subTitle;
    @Expose
    @SerializedName("timings")
    Timings timings;


    /**
     * Wraps a subtab under the "subtab" key, which is the shape used in RamadanTab's subtab list.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("subtab")
        RamadanSubTab subTab;

        public RamadanSubTab getSubTab() {
            return subTab;
        }

        public void setSubTab(RamadanSubTab subTab) {
            this.subTab = subTab;
        }
    }

    /**
     * Returns "" when no timings object was parsed; otherwise it delegates to Timings, which
     * returns only the first list entry, or "" for a null or empty list.
     */
    public String getTiming() {
        if (timings != null)
            return timings.getTiming();
        else
            return "";
    }


    /**
     * Replaces any parsed timings with a new one-entry list, dropping all earlier entries.
     */
    public void setTiming(String timing) {
        this.timings = new Timings();
        this.timings.setTiming(timing);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public static class Timings implements Serializable {
        @Expose
        @SerializedName("timing")
        ArrayList<String> timing;

        public String getTiming() {
            if (timing != null && !timing.isEmpty())
                return timing.get(0);
            else
                return "";

        }


        public void setTiming(String timing) {
            this.timing = new ArrayList<>();
            this.timing.add(timing);
        }
    }
}
