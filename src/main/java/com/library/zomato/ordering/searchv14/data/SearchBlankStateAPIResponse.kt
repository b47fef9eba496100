/*
 * Holds a parsed blank-state search response: an optional snippet list under "results" and
 * optional filter info under "filter_info_card", mapped by Gson annotations.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

class SearchBlankStateAPIResponse {

    /**
     * Both fields are nullable, so an absent key leaves the field null.
     */
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>?

    @SerializedName("filter_info_card")
    @Expose
    val filterInfo: SearchData.FilterInfo?

    constructor(filterInfo: SearchData.FilterInfo?, results: List<SnippetResponseData>?) {
        this.results = results
        this.filterInfo = filterInfo
    }
}
