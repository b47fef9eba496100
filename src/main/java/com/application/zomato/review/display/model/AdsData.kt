/*
 * Gson model for the payload of an ad result: a list of restaurant snippets and an optional
 * header. Both setters are private, so values arrive only through Gson's reflective field writes.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.response.ResponseMarker

class AdsData : ResponseMarker {
    @SerializedName("restaurants")
    @Expose
    var restaurants: List<SnippetResponseData>? = null
        private set

    @SerializedName("header")
    @Expose
    var header: String? = null
        private set

}
