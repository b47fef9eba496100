/*
 * Holds action snippet data parsed by Gson: image, title, subtitle, right icon, click action,
 * background and border colours, all nullable. The spacing configuration has no Expose annotation,
 * so a Gson instance set to require Expose skips it and it must be set in code.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.callbacks.ClickActionHolder
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder

/**
 * clickAction and bgColor are var, so code using the holder interfaces can replace them after
 * parsing. borderColor is also mutable, while the content fields stay fixed.
 */
data class ActionSnippetType1Data(
    @SerializedName("image")
    @Expose
    val image: ImageData?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("subtitle")
    @Expose
    val subtitle: TextData?,
    @SerializedName("right_icon")
    @Expose
    val rightIcon: IconData?,
    @SerializedName("click_action")
    @Expose
    override var clickAction: ActionItemData? = null,
    override val spacingConfiguration: SpacingConfiguration?,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData?,
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData?
) : BaseSnippetData(), ClickActionHolder, BgColorHolder, SpacingConfigurationHolder, UniversalRvData
