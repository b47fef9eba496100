package com.application.zomato.nitro.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One cuisine tile of the dining home: its name, the filter key and value it stands for, its
 * image, how many places serve it and where a tap leads.
 */
class HomeCuisineResponse(
    @Expose @SerializedName("key") val key: String? = null,
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("value") val value: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("localised_name") val localisedName: String? = null,
    @Expose @SerializedName("res_count") val resCount: Int? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null
) : Serializable
