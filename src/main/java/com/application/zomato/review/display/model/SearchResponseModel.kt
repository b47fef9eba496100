/*
 * Gson model for the tag search response: a nullable list of wrapped searchable tags.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchResponseModel(
    @SerializedName("items") @Expose val items: List<SearchableTagWrapper>?
)
