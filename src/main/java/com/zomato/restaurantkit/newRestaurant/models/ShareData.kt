/*
 * Gson model of a share target: a title and a URL, both nullable when absent.
 */
package com.zomato.restaurantkit.newRestaurant.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShareData(
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("url") val url: String?)
