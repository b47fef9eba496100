/*
 * Gson model of one tagged item; its JSON "data" object maps to tag, next to a type string.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServerReviewTag(
    @SerializedName("type") @Expose
    var type: String? = null,

    @SerializedName("data") @Expose
    var tag: ReviewTag? = null
)
