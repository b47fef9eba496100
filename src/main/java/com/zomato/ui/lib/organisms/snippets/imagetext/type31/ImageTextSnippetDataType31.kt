/*
 * Holds the parsed content of an image-and-text snippet that has the same fields as type 30. It
 * also reads a second ButtonData from click_action and carries a span layout setting, where type
 * 30 has a padding value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type31

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.interfaces.ActionableData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType31(
    @Expose
    @SerializedName("image")
    val imageData: ImageData?,

    @Expose
    @SerializedName("click_action")
    val actionitemData: ButtonData?,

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

    override var spanLayoutConfig: SpanLayoutConfig?

) : BaseSnippetData(), ActionableData, BgColorHolder, SpanAware, UniversalRvData
