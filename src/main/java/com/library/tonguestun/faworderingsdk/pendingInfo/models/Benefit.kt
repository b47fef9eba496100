/*
 * Gson model for one benefit entry, holding an optional title, description and icon string.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo.models

import com.google.gson.annotations.SerializedName

data class Benefit(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null
)
