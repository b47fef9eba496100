/*
 * Holds a map position as nullable latitude and longitude doubles, each read from its own JSON
 * key.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MapActionData(
    @Expose
    @SerializedName("latitude")
    val latitude: Double?,
    @Expose
    @SerializedName("longitude")
    val longitude: Double?
) : ActionData
