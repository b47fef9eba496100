/*
 * One tab of the snippet: its title, an optional tag, its list of items and the id of the item to
 * show by default, all nullable Gson fields.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * The id property is read from the "identifier" JSON key, not from "id".
 */
data class ViewPagerSnippetType2TabData(
    @Expose @SerializedName("items") val items: List<ViewPagerSnippetType2ItemData>? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("identifier") val id: String? = null,
    @Expose @SerializedName("default_item") val defaultItemId: String? = null
) : Serializable
