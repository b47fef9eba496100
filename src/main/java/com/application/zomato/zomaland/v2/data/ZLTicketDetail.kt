/*
 * Holds one ticket detail row parsed from JSON: a left title and subtitle, a right title and
 * subtitle, and an icon, each optional and null when not supplied.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class ZLTicketDetail(@Expose @SerializedName("title") val title:TextData? = null,
                          @Expose @SerializedName("subtitle") val subtitle:TextData? = null,
                          @Expose @SerializedName("right_title") val rightTitle:TextData? = null,
                          @Expose @SerializedName("right_subtitle") val rightSubtitle:TextData? = null,
                          @Expose @SerializedName("icon") val iconData:IconData? = null):Serializable {
}
