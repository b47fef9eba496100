/*
 * Gson model for a home response: snippets under results, has_more as an Int defaulting to 0, and
 * postback parameters.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

class HomeResponse(
    @Expose @SerializedName("results") val snippetDataList: List<SnippetResponseData>?,
    @Expose @SerializedName("has_more") val hasMore: Int = 0,
    @Expose @SerializedName("postback_params") val postBackParams: String?
)
