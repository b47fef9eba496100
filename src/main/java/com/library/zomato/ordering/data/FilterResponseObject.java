/*
 * FilterResponseObject reads a "categories" array of wrapped FilterCategory items. It exposes them
 * as an ordered map keyed by category type or as a plain list. A private helper marks four
 * category type strings as needed.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilterResponseObject implements Serializable {
    @Expose
    @SerializedName("categories")
    private ArrayList<FilterCategory.Container> categoryContainers;

    /**
     * Returns null when "categories" was absent, not an empty map. LinkedHashMap keeps JSON order.
     * For example, if types sort, cft and sort arrive in that order, the map ends with two
     * entries, sort first, and the sort entry holds the second category: re-inserting a key
     * replaces the value but keeps its first position.
     */
    public LinkedHashMap<String, FilterCategory> getFilterData() {
        LinkedHashMap<String, FilterCategory> data = null;
        if (categoryContainers != null) {
            data = new LinkedHashMap<>(categoryContainers.size());
            FilterCategory category;
            for (FilterCategory.Container categoryContainer : categoryContainers) {
                category = categoryContainer.getFilterCategory();
                data.put(category.getCategoryType(), category);
            }
        }
        return data;
    }

    /**
     * Unlike getFilterData, this has no null check, so an absent "categories" key throws
     * NullPointerException.
     */
    public ArrayList<FilterCategory> getCategories(){
        ArrayList<FilterCategory> categories = new ArrayList<>();
        for (FilterCategory.Container category : categoryContainers) {
            categories.add(category.getFilterCategory());
        }
        return categories;
    }

    /**
     * Each known string maps to 0 to 3 and anything else to -1. Only 0 to 3 returns true, so
     * "sort", "cft", "cuisines" and "other" are accepted and, for example, "rating" returns false.
     * A null argument throws NullPointerException in the string switch.
     */
    private boolean isCategoryNeeded(String category) {
        int neededCategory = -1;
        switch (category) {
            case "sort":
                neededCategory = 0;
                break;
            case "cft":
                neededCategory = 1;
                break;
            case "cuisines":
                neededCategory = 2;
                break;
            case "other":
                neededCategory = 3;
                break;


            default:
                neededCategory = -1;
                break;
        }

        if (neededCategory == 0
                || neededCategory == 1
                || neededCategory == 2
                || neededCategory == 3 ) {
            return true;
        } else {
            return false;
        }
    }
}
