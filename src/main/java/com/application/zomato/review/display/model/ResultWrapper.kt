/*
 * Holds one entry of the review results list: a type string plus its payload, which
 * ReviewResultWrapperParser fills in as AdsData or a Review.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.response.ResponseMarker

@JsonAdapter(ReviewResultWrapperParser::class)
class ResultWrapper {
    @SerializedName(ResultWrapper.TYPE)
    @Expose
    var type: String? = null

    @SerializedName(ResultWrapper.DATA)
    @Expose
    var data: ResponseMarker? = null

    companion object {
        private const val TYPE = "type"
        private const val DATA = "data"
        /**
         * These are the only type values the parser maps to a payload class; any other type leaves
         * data null.
         */
        const val REVIEW = "Review"
        const val AD = "Ads"
    }
}
