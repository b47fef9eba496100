/*
 * Describes one photo category parsed by Gson: its name, its category id, and the total photo
 * count, sent both as a number and as a string.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RestaurantPhotoMetadataModel : Serializable {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null

    /**
     * Nullable Int, so a missing count stays null rather than becoming 0.
     */
    @SerializedName("total_photo_count")
    @Expose
    var totalPhotoCount: Int? = null

    @SerializedName("total_photo_str")
    @Expose
    var totalPhotoStr: String? = null
}
