/*
 * Holds the parsed content of a tile with a title and an image, plus an optional background,
 * border colour and corner styling. Gson fills each annotated property from its snake_case JSON
 * key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.TitleProvider
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Because this is a data class, equals, hashCode and copy use every constructor property,
 * including the mutable ones. cornerType is NONE when a Kotlin caller leaves it out.
 * spanLayoutConfig has no Gson annotation, so these annotations do not map it from JSON.
 */
data class ImageTextSnippetDataType35 (
        @SerializedName("title")
        @Expose
        override val titleData: TextData?,
        @SerializedName("image")
        @Expose
        val imageData: ImageData,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData?,
        @SerializedName("bg_color")
        @Expose
        override var bgColor: ColorData?,
        @SerializedName("border_color")
        @Expose
        var borderColor: ColorData?,
        @SerializedName("bg_corner_radius")
        @Expose
        var cornerRadius: Float?,
        @SerializedName("bg_corner_type")
        @Expose
        var cornerType: CornerType = CornerType.NONE,
        override var spanLayoutConfig: SpanLayoutConfig?
) : BaseSnippetData(), TitleProvider, BgColorHolder, SpanAware, UniversalRvData
