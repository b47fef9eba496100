/*
 * Gson model of the home response. The video snippet, benefits and action feed
 * FawHomeViewModel.buildItems, and bgColor tints its spacer rows. A field stays null when its key
 * is absent.
 */
package com.application.zomato.foodatwork.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3

class IntroContentData {
    @Expose
    @SerializedName("video_text_snippet_type_3")
    val videoTextSnippet: VideoTextSnippetDataType3? = null

    @Expose
    @SerializedName("benefits")
    val benefits: BenefitsData? = null

    @Expose
    @SerializedName("action")
    val action: TwoButtonData? = null

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null
}
