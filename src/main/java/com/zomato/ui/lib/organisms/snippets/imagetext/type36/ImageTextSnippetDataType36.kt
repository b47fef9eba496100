/*
 * Groups two existing snippet models into one list item: a type 14 snippet as the top container
 * and a type 38 snippet as the bottom one, each read by Gson from its own JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type36

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ImageTextSnippetDataType36(
    @Expose @SerializedName("top_container") val topContainer: ImageTextSnippetDataType14,
    @Expose @SerializedName("bottom_container") val bottomContainer: ImageTextSnippetDataType38
) : BaseSnippetData(), SpanMarker, UniversalRvData
