/*
 * Gson model for the "available_filters" array as FilterData objects. The list stays null when the
 * JSON leaves out that key.
 */
package com.application.zomato.activities.filters;

import com.application.zomato.activities.brandpage.data.api.FilterData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableFiltersContainer {
    @SerializedName("available_filters")
    @Expose
    private List<FilterData> availableFilters = null;

    public List<FilterData> getFilterDataList() {
        return availableFilters;
    }
}
