/*
 * Gson-mapped model for the type-47 image-text snippet. It holds a title, an image, a click
 * action, a border colour, a button, a background colour, a corner radius and a corner type.
 * spanLayoutConfig, viewHeight and viewWidth have no serialization annotations.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type47

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.ImageTitleDataHolder
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * cornerType is non-nullable and defaults to CornerType.NONE when Kotlin code omits it.
 * cornerRadius is nullable, so a missing radius stays null. viewHeight and viewWidth default to
 * null, meaning no size has been set.
 */
class ImageTextSnippetDataType47(
        @SerializedName("title")
        @Expose
        override var titleData: TextData?,
        @SerializedName("image")
        @Expose
        var imageData: ImageData?,
        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData?,
        @SerializedName("border_color")
        @Expose
        var borderColor: ColorData?,
        @SerializedName("button")
        @Expose
        var buttonData: ButtonData?,
        @SerializedName("bg_color")
        @Expose
        override var bgColor: ColorData?,
        @SerializedName("bg_corner_radius")
        @Expose
        var cornerRadius: Float?,
        @SerializedName("bg_corner_type")
        @Expose
        var cornerType: CornerType = CornerType.NONE,
        override var spanLayoutConfig: SpanLayoutConfig?,
        var viewHeight: Int? = null,
        var viewWidth: Int? = null
) : InteractiveBaseSnippetData(), ImageTitleDataHolder, SpanAware, UniversalRvData
