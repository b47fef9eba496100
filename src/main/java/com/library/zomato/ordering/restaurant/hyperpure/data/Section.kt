/*
 * Gson model for one details row: a title, a subtitle and an image string, each nullable. The
 * curator maps it to a Category, with empty-string fallbacks.
 */
package com.library.zomato.ordering.restaurant.hyperpure.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Section(
    @Expose
    @SerializedName("image")
    var image: String? = "",
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = "",
    @Expose
    @SerializedName("title")
    var title: String? = ""
)
