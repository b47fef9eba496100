/*
 * Gson fills availableFilters from the "available_filters" key, and the private setter stops other
 * code from replacing it.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterResponse

open class FilterResponseContainer {

    @SerializedName("available_filters")
    @Expose
    var availableFilters: FilterResponse? = null
        private set
}
