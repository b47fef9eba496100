/*
 * Holds one optional color that Gson reads from a "color" key; it stays null when the key is
 * absent.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import java.io.Serializable

data class ColorClass(
        @Expose
        @SerializedName("color")
        val color: ColorData? = null
) : Serializable
