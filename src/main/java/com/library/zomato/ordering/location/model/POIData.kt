/*
 * Describes a point of interest read from JSON by Gson, with a name, heuristics, polygon outline,
 * coordinates, selection and expansion flags, nested subpremises and an icon; every property is
 * nullable and defaults to null, so absent keys stay null.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson; icon is
 * the only var and can be replaced after parsing.
 */
data class POIData(
        @SerializedName("id")
        @Expose
        val id: Int? = null,

        @SerializedName("name")
        @Expose
        val name: String? = null,

        @SerializedName("heuristics")
        @Expose
        val heuristics: String? = null,

        @SerializedName("polygon_coordinates")
        @Expose
        val polygon: ArrayList<Coordinate>? = null,

        @SerializedName("latitude")
        @Expose
        val latitude: Double? = null,

        @SerializedName("longitude")
        @Expose
        val longitude: Double? = null,

        @SerializedName("is_selected")
        @Expose
        val isSelected: Boolean? = null,

        @SerializedName("is_expanded")
        @Expose
        val isExpanded: Boolean? = null,

        @SerializedName("subpremises")
        @Expose
        val subpremises: ArrayList<Subpremise>? = null,

        @SerializedName("icon")
        @Expose
        var icon: IconData? = null,
) : Serializable
