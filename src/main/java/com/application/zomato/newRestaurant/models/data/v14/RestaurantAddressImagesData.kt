/*
 * Wraps the one location image of a restaurant address block. Gson reads it from the "location"
 * key, and it may be null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import java.io.Serializable

data class RestaurantAddressImagesData(
    @SerializedName("location")
    @Expose
    var locationImage: ImageData?
) : Serializable
