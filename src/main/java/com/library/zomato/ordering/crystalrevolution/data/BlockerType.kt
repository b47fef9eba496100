/*
 * Lists blocker kinds for Gson; the only value, APP_RATING, is read from the string app_rating.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class BlockerType(type: String) {
    @Expose
    @SerializedName(value = "app_rating")
    APP_RATING("app_rating")
}
