/*
 * Gson model of a review tag response: a type, a nested data object with its own type, and a list
 * of ServerReviewTag items.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServerReviewTagResponse(

    @SerializedName("type")
    @Expose
    var type: String? = null,

    @SerializedName("data")
    @Expose
    var data: ServerReviewTagResponseData? = null,

    @SerializedName("items")
    @Expose
    var items: ArrayList<ServerReviewTag>? = null


)
