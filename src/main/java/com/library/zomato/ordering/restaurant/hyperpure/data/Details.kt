/*
 * Gson model for the details block: a heading plus a list of Section entries. Either may be null
 * after parsing, despite the empty defaults.
 */
package com.library.zomato.ordering.restaurant.hyperpure.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Details(
    @Expose
    @SerializedName("sections")
    var sections: List<Section>? = listOf(),
    @Expose
    @SerializedName("title")
    var title: String? = ""
)
