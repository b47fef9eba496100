/*
 * Describes one tag that Gson parses from the keys image, title and click_action. @Expose marks
 * each field for Gson setups that require it. titleData and clickAction have no default value, so
 * Kotlin callers must pass them, even as null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class TagLayoutItemDataType1(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData?,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData?
) : BaseSnippetData(), SpanMarker, UniversalRvData
