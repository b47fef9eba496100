/*
 * Serializable wrapper for a single nullable integer rating that starts at 0 rather than null.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Rating : Serializable {
    @SerializedName(value = "rating")
    @Expose
    var rating: Int? = 0
}
