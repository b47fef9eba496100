/*
 * Holds one subpremise as read by Gson: its id, name, coordinates, a poiId value and an enable
 * flag, all nullable with null defaults.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Subpremise(
    @SerializedName("id")
    @Expose
    val id: Int? = null,

    @SerializedName("name")
    @Expose
    val name: String? = null,

    @SerializedName("latitude")
    @Expose
    val latitude: Double? = null,

    @SerializedName("longitude")
    @Expose
    val longitude: Double? = null,

    @SerializedName("poi_id")
    @Expose
    val poiId: Int? = null,

    @SerializedName("enable")
    @Expose
    val enable: Boolean? = null,
) : Serializable
