/*
 * FilterCategoryResponse is a Gson model for a "categories" array of wrapped FilterCategory items.
 * It flattens that array into a HashMap keyed by category type. The nested Response reads the same
 * payload from under a "response" key and offers the same flattening.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterCategoryResponse implements Serializable {
    @Expose
    @SerializedName("categories")
    ArrayList<FilterCategory.Container> categoryContainers;

    public ArrayList<FilterCategory.Container> getCategoryContainers() {
        return categoryContainers;
    }

    /**
     * Keys are getCategoryType values, so two categories with the same type leave only the later
     * one in the map. A null container list throws NullPointerException. HashMap keeps no order,
     * unlike FilterResponseObject.getFilterData.
     */
    public static HashMap<String, FilterCategory> getFiltersData(
            FilterCategoryResponse filterCategoryResponse) {
        HashMap<String, FilterCategory> data = new HashMap<>();
        for (FilterCategory.Container container : filterCategoryResponse.getCategoryContainers()) {
            data.put(container.getFilterCategory().getCategoryType(), container.getFilterCategory());
        }
        return data;
    }

    public static class Response implements Serializable {
        @Expose
        @SerializedName("response")
        FilterCategoryResponse response;

        /**
         * The same loop as the static method, run on the wrapped response; a null response or a
         * null list throws NullPointerException.
         */
        public HashMap<String, FilterCategory> getFiltersData() {
            HashMap<String, FilterCategory> data = new HashMap<>();
            for (FilterCategory.Container container : response.getCategoryContainers()) {
                data.put(container.getFilterCategory().getCategoryType(), container.getFilterCategory());
            }
            return data;
        }
    }
}
