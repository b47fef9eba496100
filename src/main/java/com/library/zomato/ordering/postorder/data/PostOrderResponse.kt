/*
 * Top-level page payload: an identifier, a back-button flag and the list of rows to render.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * shouldShowBackButton is an Int flag; Kotlin callers that omit it get 1.
 */
data class PostOrderResponse(
    @SerializedName("page_identifier")
    @Expose
    val pageIdentifier: String?,
    @SerializedName("should_show_back_btn")
    @Expose
    val shouldShowBackButton: Int = 1,
    @SerializedName("results")
    @Expose
    val resultList: List<PostOrderResultData>?
)
