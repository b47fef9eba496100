/*
 * One path on the map, given as a typed polyline string, with an exclude-from-zoom flag that
 * defaults to false.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MapPathData(
    @SerializedName("type")
    @Expose
    val type: PathType?,
    @SerializedName("polyline")
    @Expose
    var polyline: String?,
    @SerializedName("should_exclude_in_zoom")
    @Expose
    val shouldExcludeInZoom: Boolean = false,
)
