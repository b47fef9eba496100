/*
 * Gson-mapped response whose "categories" array becomes a list of FilterCategory.Container, which
 * getFiltersData unwraps.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.FilterCategory;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterResponse implements Serializable{


    @Expose
    @SerializedName("categories")
    ArrayList<FilterCategory.Container> categoryContainers;

    public ArrayList<FilterCategory.Container> getCategoryContainers() {
        return categoryContainers;
    }

    /**
     * Builds a new list on each call, holding one FilterCategory per container in the same order
     * as the response.
     */
    public ArrayList<FilterCategory> getFiltersData() {
        ArrayList<FilterCategory> filters = new ArrayList<>();
        ArrayList<FilterCategory.Container> containers = getCategoryContainers();
        for(FilterCategory.Container container : containers){
            filters.add(container.getFilterCategory());
        }
        return filters;
    }
}
