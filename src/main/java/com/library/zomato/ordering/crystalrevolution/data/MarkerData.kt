/*
 * One map marker: its coordinates, type, visuals (circle, tag, info title, icon), a
 * distance-covered value and an optional path. The raw path arrives as Location objects, and the
 * path getter turns them into LatLng points.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystal.data.runnr.Location
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

data class MarkerData(
    @SerializedName("longitude")
    @Expose
    var longitude: Double? = null,
    @SerializedName("latitude")
    @Expose
    var latitude: Double? = null,
    @SerializedName("distance_covered")
    @Expose
    var aerialPathCovered: Double? = null,
    @SerializedName("circle")
    @Expose
    val circle: MarkerCircleData?,
    @SerializedName("tag")
    @Expose
    val tag: TagData?,
    @SerializedName("info_title")
    @Expose
    val infoTitle: TextData?,
    @SerializedName("icon")
    @Expose
    val icon: ImageData?,
    @SerializedName("type")
    @Expose
    val type: MarkerType?,
    @SerializedName("should_exclude_in_zoom")
    @Expose
    val shouldExcludeInZoom: Boolean = false,
    @SerializedName("path")
    @Expose
    var pathResponse: ArrayList<Location>? = null,
) {
    /**
     * Builds a fresh list on each read by converting each Location in order. When pathResponse is
     * null or empty, it returns an empty list, never null; for example, three points give three
     * LatLng in the same order.
     */
    val path: ArrayList<LatLng>
        get() {
            val pathList = ArrayList<LatLng>(0)
            pathResponse?.let {
                for(point in it) {
                    pathList.add(LatLng(point.latitude, point.longitude))
                }
            }
            return pathList
        }

}
