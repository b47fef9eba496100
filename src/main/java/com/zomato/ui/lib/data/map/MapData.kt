/*
 * Serializable Gson wrapper holding one optional map marker read from the "marker" key.
 */
package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MapData : Serializable {
    @SerializedName("marker")
    @Expose
    val marker: MarkerData2? = null
}
