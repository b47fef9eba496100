/*
 * Models one advertisement card with an image, a description and an optional action button
 * described by ActionButtonData.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Advertisement(
    @SerializedName("id")
    @Expose
    val advertisementId: String? = null,
    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null,
    @SerializedName("action")
    @Expose
    val action: ActionButtonData? = null
)
