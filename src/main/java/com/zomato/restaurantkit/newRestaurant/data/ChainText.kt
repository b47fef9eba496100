/*
 * Serializable Gson pair of display text and deeplink; either is null when the JSON lacks it.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChainText(
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("deeplink") val deeplink: String?): Serializable {
}
