/*
 * Holds the content for the type-20 image-text snippet, filled from JSON through Gson keys. The
 * subtitle comes from "subtitle1" and the video from "media". ZImageTextSnippetType20 reads the
 * title, subtitle, description and image in setData, but not the video or isSelected. Both
 * tracking hooks answer true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

class ImageTextSnippetDataType20(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("description")
    val description: TextData? = null,
    @Expose
    @SerializedName("image")
    val image: ImageData? = null,
    @Expose
    @SerializedName("media")
    val video: NetworkVideoData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null,
    var isSelected: Boolean = false
) : BaseSnippetData(), BgColorHolder, SpacingConfigurationHolder, UniversalRvData, Serializable {
    /**
     * Returns true for every instance, with no field checked. The view's own onTracked callback
     * still runs on first bind, since it uses the isTracked flag instead.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
