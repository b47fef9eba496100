/*
 * Holds a parsed response whose "result" key maps to one SnippetResponseData, stored in a property
 * named results and null when absent.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

class SimilarRestaurantAPIResponse {

    @SerializedName("result")
    @Expose
    val results: SnippetResponseData?

    constructor(results: SnippetResponseData?) {
        this.results = results
    }

}
