/*
 * Payload for the second video-with-text snippet, which pairs a video with a title, a description,
 * a button and an optional nested VideoRestaurantData. spacingConfiguration and bgColor lack
 * @Expose and @SerializedName. They satisfy SpacingConfigurationHolder and BgColorHolder, but a
 * Gson instance that reads only exposed fields leaves them null.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

class VideoTextSnippetDataType2(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("description")
    @Expose
    val description: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null,
    @SerializedName("restaurant")
    @Expose
    val restaurant: VideoRestaurantData? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    override var bgColor: ColorData? = null
) : BaseSnippetData(), BgColorHolder, SpacingConfigurationHolder, UniversalRvData, Serializable {
    /**
     * Always returns true, so this snippet reports click tracking as disabled.
     */
    override fun disableClickTracking(): Boolean {
        return true
    }

    /**
     * Likewise always returns true for impression tracking.
     */
    override fun disableImpressionTracking(): Boolean {
        return true
    }
}
