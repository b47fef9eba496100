/*
 * Gson model holding the list of filter sets read from filter_set.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MosaicFilter {

    @SerializedName("filter_set")
    @Expose
    private List<FilterSet> mFilterSet;

    /**
     * @return The mFilterSet
     */
    public List<FilterSet> getFilterSet() {
        return mFilterSet;
    }

    public void setFilterSet(List<FilterSet> filterSet) {
        this.mFilterSet = filterSet;
    }

}
