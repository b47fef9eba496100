/*
 * Gson-mapped model for the type-45 image-text snippet. Title, two subtitles, an icon and a click
 * action are read from the JSON keys named in their annotations. spanLayoutConfig and bgColor have
 * no serialization annotations. ZImageTextSnippetType45.setData reads the three texts and the icon
 * code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.TitleDataHolder
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Properties marked override implement members of the base snippet class and the interfaces listed
 * after the constructor. subtitle1 maps to subtitleData and subtitle2 to secondarySubtitleData.
 */
class ImageTextSnippetDataType45(
        @SerializedName("title")
        @Expose
        override var titleData: TextData?,
        @SerializedName("subtitle1")
        @Expose
        var subtitleData: TextData?,
        @SerializedName("subtitle2")
        @Expose
        var secondarySubtitleData: TextData?,
        @SerializedName("icon")
        @Expose
        var iconData: IconData?,
        @SerializedName("click_action")
        @Expose
        override val clickAction: ActionItemData?,
        override var spanLayoutConfig: SpanLayoutConfig?,
        override var bgColor: ColorData?
): InteractiveBaseSnippetData(), TitleDataHolder, SpanAware, UniversalRvData
