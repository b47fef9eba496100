/*
 * Gson wrapper for one tag search item, whose tag sits under data.
 */
package com.application.zomato.review.display.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchableTagWrapper(
    @SerializedName("data") @Expose val data: SearchableTag?
)
