/*
 * Gson model of an autosuggest reply: a "results" list of AutoSuggestData.TypeData and an optional
 * filter info card, both read-only from outside.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoSuggestAPIResponse{

    @SerializedName("results") @Expose
    var entities: List<AutoSuggestData.TypeData>? = null
        private set


    @SerializedName("filter_info_card") @Expose
    var filterInfo: SearchData.FilterInfo? = null
        private set

}
