package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When a daily menu is served, as the text shown above its dishes.
 */
class DailyMenuItemTimings : Serializable {
    /**
     * Stays null when the response has no timing_str key.
     */
    @Expose
    @SerializedName("timing_str")
    var timingStr: String? = null
}
