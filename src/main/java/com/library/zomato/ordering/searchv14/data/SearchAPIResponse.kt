/*
 * Gson model of a search results page: snippet results with a total count, a has-more flag and
 * postback params, plus location, filter, billboard and header data, an error message and a search
 * id.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Only the three Booleans have default values (all false). Building an instance in code therefore
 * needs every nullable argument passed, even if only as null. Each field is read-only after
 * construction.
 */
class SearchAPIResponse(
    @SerializedName("total_results")
    @Expose
    val totalResults: String?,
    @SerializedName("location_info")
    @Expose
    val locationInfo: SearchData.LocationInfo?,
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>?,
    @SerializedName("filter_info")
    @Expose
    val filterInfo: SearchData.FilterInfo?,
    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean = false,
    @SerializedName("postback_params")
    @Expose
    val postBackParams: String?,
    @SerializedName("previous_search_params")
    @Expose
    val previousSearchParams: String?,
    @SerializedName("billboard_info")
    @Expose
    val billBoardData: SearchData.BillBoardInfo?,
    @SerializedName("hide_search_icon")
    @Expose
    val hideSearch: Boolean = false,
    @SerializedName("error_message")
    @Expose
    val errorMessage: TextData?,
    @SerializedName("search_id")
    @Expose
    val searchID: String?,
    @SerializedName("show_toggle")
    @Expose
    val showToggle: Boolean = false,
    @SerializedName("header_data")
    @Expose
    val headerData: AutoSuggestionStateProviderData?
)
