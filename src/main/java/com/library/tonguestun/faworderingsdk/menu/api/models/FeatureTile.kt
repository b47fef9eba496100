/*
 * Gson model of a counter tile; the Kotlin name imageUrl reads the JSON key icon.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeatureTile(
    @SerializedName("icon")
    @Expose
    val imageUrl: String? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null
)
