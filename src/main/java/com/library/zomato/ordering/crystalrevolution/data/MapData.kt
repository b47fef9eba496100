/*
 * Describes one map: the paths to draw, the markers to place, flags for smoothing and interaction,
 * and a directions button. Computed getters pick markers out by MarkerType.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

data class MapData(
    @SerializedName("paths")
    @Expose
    val paths: ArrayList<MapPathData>?,
    @SerializedName("markers")
    @Expose
    val markers: ArrayList<MarkerData>?,
    @SerializedName("anchor_height")
    @Expose
    val anchorHeight: Double?,
    @SerializedName("should_smoothen_map")
    @Expose
    var shouldSmoothenMap: Boolean?,
    @SerializedName("should_disable_map_interaction")
    @Expose
    val shouldDisableMapInteraction: Boolean?,
    @SerializedName("directions_button")
    @Expose
    val directionsButton: ButtonData?,
)
{
    /**
     * Each getter rescans markers on every read and returns the first marker of its type. It is
     * null when markers is null or has no marker of that type, and later duplicates are never
     * returned.
     */
    val restaurantDetails
        get() = markers?.firstOrNull { it.type == MarkerType.SOURCE }

    val customerDetails
        get() = markers?.firstOrNull { it.type == MarkerType.DESTINATION }

    val riderDetails
        get() = markers?.firstOrNull { it.type == MarkerType.RIDER }

    /**
     * Returns the CURRENT_LOCATION marker, or null.
     */
    val currentLocationDetails
        get() = markers?.firstOrNull { it.type == MarkerType.CURRENT_LOCATION }

}
