/*
 * Holds the content of one image-and-text snippet. Gson reads the image, the title, two subtitle
 * texts and a click action from the JSON keys named in the annotations. The span, background
 * colour and minimum-line fields carry no JSON annotations. ZImageTextSnippetType3 reads this data
 * in setData and passes it back through SnippetInteraction when the snippet is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.interfaces.SnippetDataHolder
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.InteractiveBaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanAware
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfig
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType3(
    @SerializedName("image")
    @Expose
    val imageData: ImageData?,
    @SerializedName("title")
    @Expose
    override val titleData: TextData?,
    @SerializedName("subtitle1")
    @Expose
    val subtitleData: TextData?,
    @SerializedName("subtitle2")
    @Expose
    val optionalTextData: TextData?,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData?,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    var titleMinLines: Int = Int.MIN_VALUE
) : InteractiveBaseSnippetData(),
    SnippetDataHolder,
    SpanAware,
    UniversalRvData
