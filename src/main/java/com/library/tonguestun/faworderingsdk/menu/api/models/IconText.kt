/*
 * Gson model of an icon, text and color string, used for waiting time and license lines.
 */
package com.library.tonguestun.faworderingsdk.menu.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IconText(
    @SerializedName("icon")
    @Expose
    val icon: String? = null,
    @SerializedName("text")
    @Expose
    val text: String? = null,
    @SerializedName("color")
    @Expose
    val color: String? = null
) {

    /**
     * Output is labelled IconTextData, not the class name.
     */
    override fun toString(): String {
        return "IconTextData(icon=$icon, text=$text, color=$color)"
    }

}
