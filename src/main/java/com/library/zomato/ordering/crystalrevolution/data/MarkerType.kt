/*
 * Kinds of map marker. Each constant is matched from its lowercase JSON string through
 * @SerializedName, and MapData uses these constants to find markers.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class MarkerType(value: String) {
    @SerializedName("rider")
    @Expose
    RIDER("rider"),

    @SerializedName("source")
    @Expose
    SOURCE("source"),

    @SerializedName("destination")
    @Expose
    DESTINATION("destination"),

    @SerializedName("current_location")
    @Expose
    CURRENT_LOCATION("current_location")
}
