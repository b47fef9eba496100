/*
 * Gson model for the description block's title and subtitle. Both default to empty strings but are
 * nullable, so readers must guard against null.
 */
package com.library.zomato.ordering.restaurant.hyperpure.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Description(
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = "",
    @Expose
    @SerializedName("title")
    var title: String? = ""
)
