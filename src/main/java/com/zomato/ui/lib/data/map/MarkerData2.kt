/*
 * Gson model for one map marker: its coordinates, distance covered, an optional circle, tag, title
 * text, icon, marker type, a flag to leave it out of zoom, and an optional path of Location
 * points. Longitude, latitude, distance covered and path are vars and can be reassigned after
 * parsing, while the rest are read-only.
 */
package com.zomato.ui.lib.data.map

import android.location.Location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

import java.util.ArrayList

/**
 * Circle, tag, infoTitle, icon and type have no defaults, so Kotlin callers must pass them
 * explicitly, even as null.
 */
data class MarkerData2(
        @SerializedName("longitude")
        @Expose
        var longitude: Double? = null,
        @SerializedName("latitude")
        @Expose
        var latitude: Double? = null,
        @SerializedName("distance_covered")
        @Expose
        var distanceCovered: Double? = null,
        @SerializedName("circle")
        @Expose
        val circle: MarkerCircleData2?,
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
        var path: ArrayList<Location>? = null
) {
    /**
     * The output labels the class MarkerData, prints distanceCovered as aerialPathCovered and
     * prints path as pathResponse, so log keys differ from property names.
     */
    override fun toString(): String =
            "MarkerData(longitude=$longitude, latitude=$latitude, aerialPathCovered=$distanceCovered, circle=$circle, tag=$tag, infoTitle=$infoTitle, icon=$icon, type=$type, shouldExcludeInZoom=$shouldExcludeInZoom, pathResponse=$path)"
}
