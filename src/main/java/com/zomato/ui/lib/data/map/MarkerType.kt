/*
 * Marker kinds that Gson parses from their lowercase serialized names.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The type parameter is not stored as a property, so only the SerializedName annotations tie JSON
 * values to constants.
 */
enum class MarkerType(type: String) {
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
