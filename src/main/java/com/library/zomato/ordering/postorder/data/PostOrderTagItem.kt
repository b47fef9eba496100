/*
 * Holds one tag: its text and a colour string, read from "tag_text" and "selected_color".
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * selectedColor stays a raw string here and is not parsed into a colour.
 */
data class PostOrderTagItem(
    @SerializedName("tag_text")
    @Expose
    val tagText: TextItemData?,
    @SerializedName("selected_color")
    @Expose
    val selectedColor: String?
) : PostOrderBaseData(), UniversalRvData
