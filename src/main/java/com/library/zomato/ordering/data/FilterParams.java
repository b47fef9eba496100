/*
 * FilterParams is one selectable filter option: a key, a value, an icon, text and an image. It
 * also has applied and default flags, stored as ints, an optional string map of request params,
 * and an hour and minute. It can be built from JSON, copied field by field, or built from text
 * plus either a key and value or a param map. The nested Container matches the JSON wrapper that
 * FilterCategory stores. clone copies the param map so the copy can change it on its own.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.HashMap;

public class FilterParams implements Serializable, Cloneable {

    @Expose
    @SerializedName("key")
    private String filterKey;

    @Expose
    @SerializedName("value")
    private String filterValue;

    @Expose
    @SerializedName("icon")
    private String filterIcon;

    @Expose
    @SerializedName("text")
    private String filterText;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * The JSON key is "is_applied"; only 1 counts as selected.
     */
    @Expose
    @SerializedName("is_applied")
    private int isSelected;

    @Expose
    @SerializedName("is_default")
    private int isDefault;

    /**
     * Package-private and may be null; callers check before use, as clone does.
     */
    @Expose
    @SerializedName("params")
    HashMap<String, String> filterParams;

    @Expose
    @SerializedName("hour")
    private int hour;

    @Expose
    @SerializedName("min")
    private int min;

    /**
     * Not annotated and distinct from the JSON-backed image field; starts as "".
     */
    private String imageUrl = "";

    public FilterParams() {
    }

    /**
     * Copies text, key, value, icon, image, the selected flag and imageUrl; isDefault, hour and
     * min stay 0. The filterParams map is shared by reference, so changes to it show in both
     * objects.
     */
    public FilterParams (FilterParams params) {
        this.filterText = params.filterText;
        this.filterKey = params.filterKey;
        this.filterValue = params.filterValue;
        this.filterIcon = params.filterIcon;
        this.image = params.image;
        this.isSelected = params.isSelected;
        this.imageUrl = params.imageUrl;
        this.filterParams = params.filterParams;
    }


    /**
     * The boolean is stored as 1 or 0 to match the JSON int form.
     */
    public FilterParams(String filterText, String filterKey, String filterValue, boolean isSelected) {
        this.filterText = filterText;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        this.isSelected = isSelected ? 1 : 0;
    }

    /**
     * Leaves the key and value null; the option is described by the param map.
     */
    public FilterParams(String filterText, boolean isSelected, HashMap<String, String> filterParams) {
        this.filterText = filterText;
        this.isSelected = isSelected ? 1 : 0;
        this.filterParams = filterParams;
    }

    /**
     * Wraps one option under "filter_param"; the initializer gives a non-null default.
     */
    public static class Container implements Serializable, Cloneable {


        @Expose
        @SerializedName("filter_param")
        private FilterParams filterObj = new FilterParams();

        public FilterParams getFilterParams() {
            return filterObj;
        }

        public void setFilterParams(FilterParams filterObj) {
            this.filterObj = filterObj;
        }

    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getFilterIcon() {
        return filterIcon;
    }

    public void setFilterIcon(String filterIcon) {
        this.filterIcon = filterIcon;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public boolean isSelected() {
        return isSelected == 1;
    }

    /**
     * Has the same effect as setIsSelected below.
     */
    public void setSelected(boolean selected) {
        isSelected = selected ? 1 : 0;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected ? 1 : 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage() {
        return image;
    }

    public HashMap<String, String> getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(HashMap<String, String> filterParams) {
        this.filterParams = filterParams;
    }

    /**
     * super.clone copies fields by reference, then HashMap.clone gives the copy its own map
     * holding the same string entries. Adding or removing keys in one then leaves the other
     * unchanged. A null map is left null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        try {
            FilterParams filterParams = (FilterParams) super.clone();
            if (getFilterParams() != null) {
                filterParams.setFilterParams((HashMap)getFilterParams().clone());
            }
            return filterParams;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        return new Object();
    }

    /**
     * Only an "is_default" value of 1 returns true.
     */
    public boolean getIsDefault() {
        return isDefault == 1;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
