/*
 * FilterCategory is one filter category: a name, a type, an icon, texts and its filter parameters.
 * The parameters are stored as FilterParams.Container wrappers, matching the JSON shape. The
 * accessors hide these wrappers, unwrapping on read and re-wrapping on write. Expansion is kept as
 * an int flag behind boolean accessors. clone copies the category and passes its parameter list
 * through OrderUtils.cloneList.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterCategory implements Serializable, Cloneable{
    @Expose
    @SerializedName("name")
    private String categoryName;

    @Expose
    @SerializedName("type")
    private String categoryType;

    @Expose
    @SerializedName("icon")
    private String categoryIcon;

    @Expose
    @SerializedName("short_text")
    private String shortText;

    @Expose
    @SerializedName("long_text")
    private String longText;


    /**
     * Each JSON element wraps one parameter under "filter_param"; starts empty so getParamsList
     * never iterates null unless setParamsList or the JSON replaces it.
     */
    @Expose
    @SerializedName("filter_params")
    private ArrayList<FilterParams.Container> paramsList = new ArrayList<>();

    /**
     * An int from JSON; only the value 1 counts as expanded.
     */
    @Expose
    @SerializedName("is_expanded")
    private int isExpanded;

    /**
     * This field and the one below are not annotated, so they hold client-side display state only.
     */
    private boolean makeHeaderSticky;

    private String displayTitleForListParamType;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public boolean isMakeHeaderSticky() {
        return makeHeaderSticky;
    }

    public void setMakeHeaderSticky(boolean makeHeaderSticky) {
        this.makeHeaderSticky = makeHeaderSticky;
    }

    /**
     * Wraps a category found under the JSON key "category"; the initializer gives a non-null
     * default.
     */
    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName(value = "category")
        private FilterCategory filterCategory = new FilterCategory();

        public FilterCategory getFilterCategory() {
            return filterCategory;
        }
    }

    /**
     * Builds a new list on every call. Adding to or removing from it leaves the stored list
     * unchanged, but the FilterParams elements are the same objects.
     */
    public ArrayList<FilterParams> getParamsList() {
        ArrayList<FilterParams> params = new ArrayList<>();
        for(FilterParams.Container container: paramsList){
            params.add(container.getFilterParams());
        }
        return params;
    }

    /**
     * Replaces the whole stored list with fresh wrappers, one per element in order; a null
     * argument throws NullPointerException in the loop.
     */
    public void setParamsList(ArrayList<FilterParams> params) {
        ArrayList<FilterParams.Container> containers = new ArrayList<>();
        for(FilterParams params1: params){
            FilterParams.Container container = new FilterParams.Container();
            container.setFilterParams(params1);
            containers.add(container);
        }
        paramsList = containers;
    }

    public String getDisplayTitleForListParamType() {
        return displayTitleForListParamType;
    }

    public void setDisplayTitleForListParamType(String displayTitleForListParamType) {
        this.displayTitleForListParamType = displayTitleForListParamType;
    }

    /**
     * For example, a JSON value of 2 reads as false, since the test is equality with 1.
     */
    public boolean isExpanded() {
        return isExpanded == 1;
    }

    public void setIsExpanded(boolean expanded) {
        this.isExpanded = expanded ? 1:0;
    }

    /**
     * super.clone copies every field by reference. The next step then swaps in a re-wrapped list
     * of the cloned parameters, so the copy does not share paramsList with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        try {
            FilterCategory category = (FilterCategory) super.clone();
            category.setParamsList(OrderUtils.<FilterParams>cloneList(category.getParamsList()));
            return category;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        return new Object();
    }

}
