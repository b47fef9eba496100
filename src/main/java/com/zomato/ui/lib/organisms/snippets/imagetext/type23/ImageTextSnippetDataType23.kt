/*
 * Holds the content of one image-and-text card: an image, a title, two subtitle texts and a click
 * action. These five fields carry Gson Expose and SerializedName annotations that map them to the
 * listed JSON keys. spanLayoutConfig and bgColor carry none and are mutable vars, so they are set
 * on the instance rather than read from those keys.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * titleData and clickAction override InteractiveBaseSnippetData members; the view binds titleData
 * and reads clickAction on click.
 */
data class ImageTextSnippetDataType23(
    @field:Expose
    @field:SerializedName("image")
    val imageData: ImageData?,
    @field:Expose
    @field:SerializedName("title")
    override val titleData: TextData?,
    @field:Expose
    @field:SerializedName("click_action")
    override val clickAction: ActionItemData?,
    @field:Expose
    @field:SerializedName("subtitle1")
    val subtitleData: TextData?,
    @field:Expose
    @field:SerializedName("subtitle2")
    val subtitle2Data: TextData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(), BackgroundColorProvider, SpanAware, UniversalRvData
