/*
 * Payload for the first video-with-text snippet, parsed by Gson. Several JSON keys differ from the
 * property names: "top_image" fills image, "bottom_button" fills button and "media" fills video.
 * All fields are nullable with null defaults. The class overrides clickAction from
 * InteractiveBaseSnippetData and implements Serializable, so Java serialization succeeds only if
 * the types of its fields are serializable too.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.io.Serializable

class VideoTextSnippetDataType1(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("top_image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("bottom_button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("media")
    @Expose
    val video: NetworkVideoData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Serializable
