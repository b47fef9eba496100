/*
 * Describes an image to render: a required url plus optional background colour, aspect ratio,
 * animation, shape, click action and accessibility text, each mapped from its snake_case JSON key.
 * The class is open to subclassing, and the accessibility text satisfies
 * ContentDescriptionProvider.
 */
package com.zomato.ui.lib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import java.io.Serializable

open class ImageData(
    @SerializedName("url") @Expose val url: String,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
    @SerializedName("aspect_ratio") @Expose val aspectRatio: Float? = null,
    @SerializedName("bg_color_hex") @Expose val backgroundColorHex: String? = null,
    @SerializedName("animation") @Expose var animationData: AnimationData? = null,
    @SerializedName("type") @Expose val type: ImageType? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    @SerializedName("accessibility_text") @Expose override val contentDescription: String? = null) :
    ContentDescriptionProvider,
    Serializable {
    /**
     * Has no Gson annotations, so it is set in code rather than read from JSON; besides
     * animationData it is the only mutable field.
     */
    var imageDimensionInterface: ImageDimensionInterface? = null
}
