/*
 * An action payload carrying an optional list of image URLs, each wrapped in UrlData and read from
 * the "images" key.
 */
package com.application.zomato.newRestaurant.models.data.v14.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

data class FireSafetyActionData(
    @SerializedName("images")
    @Expose
    val images: List<UrlData>? = null
) :
    ActionData
