/*
 * Groups photo data under three JSON keys, all, food and ambience, each parsed into a
 * RestaurantPhotoMetadataModel and left null when its key is absent.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RestaurantPhotoMetadata : Serializable {
    @SerializedName("all")
    @Expose
    var all: RestaurantPhotoMetadataModel? = null

    @SerializedName("food")
    @Expose
    var food: RestaurantPhotoMetadataModel? = null

    @SerializedName("ambience")
    @Expose
    var ambience: RestaurantPhotoMetadataModel? = null
}
