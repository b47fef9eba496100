/*
 * Holds the content of a type-16 image-text snippet, which Gson reads from JSON under the
 * serialized names. ZImageTextSnippetType16 binds it and uses bgImageData to choose between a
 * background image and a drawn rounded yellow background.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * All fields are nullable, so missing JSON keys still parse, and a null bg_image selects the drawn
 * background.
 */
data class ImageTextSnippetDataType16(

        @Expose
        @SerializedName("title")
        val titleData: TextData?,

        @Expose
        @SerializedName("subtitle1")
        val subtitleData1: TextData?,


        @Expose
        @SerializedName("image")
        val imageData: ImageData?,

        @Expose
        @SerializedName("bg_image")
        val bgImageData: ImageData?,

        @Expose
        @SerializedName("click_action")
        override val clickAction: ActionItemData?

): InteractiveBaseSnippetData(), SpanMarker, UniversalRvData
