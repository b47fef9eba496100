/*
 * Gson fills these nullable properties from the JSON keys named in their annotations. Any key
 * missing from the response leaves its property null.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextSizeData
import java.io.Serializable

/**
 * One text slot of a restaurant section header (title, subtitle or disclosure), with its style,
 * icons and the action of a tap.
 */
class RestaurantSectionHeaderItem : Serializable {
    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("color")
    @Expose
    var color: ColorData? = null

    @SerializedName("font")
    @Expose
    var font: TextSizeData? = null

    /**
     * The size is a plain string, kept separate from the font's TextSizeData.
     */
    @SerializedName("size")
    @Expose
    var size: String? = null

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null

    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: IconData? = null

    /**
     * The prefix image is a separate slot from the prefix icon and carries ImageData rather than
     * IconData.
     */
    @SerializedName("prefix_image")
    @Expose
    var prefixImage: ImageData? = null

    /**
     * Null when the server sends no click_action.
     */
    @SerializedName("click_action")
    @Expose
    var clickAction: ActionItemData? = null
}
