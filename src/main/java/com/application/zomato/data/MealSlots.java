/*
 * Gson model of a meal time slot: a label, start and end strings, a tab flag and a filter
 * parameter. All fields default to empty or 0, so missing keys never leave nulls. Container wraps
 * one slot under the slot key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;

import java.io.Serializable;

public class MealSlots implements Serializable {

    @Expose
    @SerializedName("label")
    String label = "";

    @Expose
    @SerializedName("start")
    String start = "";

    @Expose
    @SerializedName("end")
    String end = "";

    /**
     * Stored as an int to match the JSON. setShowTabs writes 1 or 0, and isShowTabs is true only
     * for 1.
     */
    @Expose
    @SerializedName("show_tabs")
    int showTabs = 0;

    @Expose
    @SerializedName("filter_param")
    String filterParam = "";

    /**
     * Passes the stored label through Strings.stripHtml on every read. setLabel stores the raw
     * value, so getLabel can return something different from what was set.
     */
    public String getLabel() {
        return Strings.stripHtml(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public boolean isShowTabs() {
        return showTabs == 1;
    }

    public void setShowTabs(boolean showTabs) {
        this.showTabs = showTabs ? 1 : 0;
    }

    public String getFilterParam() {
        return filterParam;
    }

    public void setFilterParam(String filterParam) {
        this.filterParam = filterParam;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("slot")
        MealSlots mealSlot;

        public MealSlots getMealSlot() {
            return mealSlot;
        }
    }

}
