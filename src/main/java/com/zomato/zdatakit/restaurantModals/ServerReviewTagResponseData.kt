/*
 * Gson model holding only the "type" string of a ServerReviewTagResponse data block.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServerReviewTagResponseData(
    @SerializedName("type") @Expose
    var type: String? = null
)
