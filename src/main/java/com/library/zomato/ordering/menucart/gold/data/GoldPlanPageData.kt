/*
 * Holds Gson-mapped gold plan page data with header title and subtitle, image, button and a params
 * map, and implements ActionData.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.utils.toQueryString
import java.util.HashMap

data class GoldPlanPageData(
        @Expose @SerializedName("header_title") val title: String? = null,
        @Expose @SerializedName("header_subtitle") val subtitle: String? = null,
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("params") private val params: HashMap<String, String>? = null
) : ActionData {
    /**
     * The params map stays private, so callers only receive it rendered through the imported
     * toQueryString helper rather than as a map.
     */
    fun getParams(): String? = params.toQueryString()
}
