/*
 * Holds the content of a type-15 image-text snippet, which Gson reads from JSON under the
 * serialized names. The content is a title, two subtitles, an image, a click action and optional
 * progress bar data. ZImageTextSnippetType15 binds it to its views and shows the progress bar only
 * when progress_bar is present.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.ProgressBarData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Every field is nullable, so a payload that lacks any key still parses. clickAction overrides the
 * inherited clickAction member.
 */
data class ImageTextSnippetDataType15(

        @Expose
        @SerializedName("title")
        val titleData: TextData?,

        @Expose
        @SerializedName("subtitle1")
        val subtitleData1: TextData?,

        @Expose
        @SerializedName("subtitle2")
        val subtitleData2: TextData?,

        @Expose
        @SerializedName("image")
        val imageData:ImageData?,

        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData?,

        @Expose
        @SerializedName("progress_bar")
        val progressBarData: ProgressBarData?

): InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
