/*
 * Holds one image-and-text snippet's content. Gson binds the image, background colour, title,
 * subtitle and button to the JSON keys named in each @SerializedName, and horizontalPadding is
 * left for code to set.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type30

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType30(
    @Expose
    @SerializedName("image")
    val imageData: ImageData?,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,

    @Expose
    @SerializedName("subtitle1")
    val subtitleData: TextData?,

    @Expose
    @SerializedName("title")
    override val titleData: TextData?,

    @Expose
    @SerializedName("button")
    val buttonData: ButtonData?,

    var horizontalPadding: Int ?= null
) : BaseSnippetData(), ActionableData, BgColorHolder, SpanMarker, UniversalRvData
