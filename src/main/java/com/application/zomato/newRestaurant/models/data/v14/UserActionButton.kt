/*
 * Gson model for a section item that pairs a type string with its payload; @JsonAdapter sends
 * parsing through UserActionButtonDeserializer.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem

@JsonAdapter(UserActionButtonDeserializer::class)
class UserActionButton : RestaurantSectionItem {

    @Expose
    @SerializedName("type")
    internal var type: String? = null

    @Expose
    @SerializedName("data")
    var data: BaseUserActionButtonData? = null

    /**
     * The deserializer reads these keys and compares the type strings exactly, so their casing
     * must match the JSON.
     */
    companion object {
        val typeKey = "type"
        val dataKey = "data"

        val bookmarkType = "BOOKMARK"
        val reviewType = "REVIEW"
        val photoType = "PHOTO"
        val shareType = "SHARE"
        val directionType = "DIRECTION"
        val callType = "CALL"
    }
}
