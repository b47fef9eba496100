/*
 * Holds the "up" and "down" recommendation types and exposes the up count as thumbsUp.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendationStatus(
    @SerializedName("up") @Expose var upType: RecommendationType?,
    @SerializedName("down") @Expose var downType: RecommendationType?
) : Serializable {

    /**
     * Reads 0 when upType is null, and a write is then dropped because there is no object to hold
     * it.
     */
    var thumbsUp: Int
        get() = upType?.count ?: 0
        set(value) {
            upType?.count = value
        }
}
