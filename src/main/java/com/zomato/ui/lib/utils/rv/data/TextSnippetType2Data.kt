/*
 * Holds a snippet's title, subtitle1, left and right title/subtitle pairs and optional click
 * action, each mapped to its JSON key.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker2

/**
 * As a data class, equality and hashing cover all seven properties; code-built instances may omit
 * the click action, which defaults to null.
 */
data class TextSnippetType2Data(
    @Expose
    @SerializedName("title")
    val titleData: TextData?,
    @Expose
    @SerializedName("left_title")
    val leftTitle: TextData?,
    @Expose
    @SerializedName("left_subtitle")
    val leftSubtitle: TextData?,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData?,
    @Expose
    @SerializedName("right_title")
    val rightTitle: TextData?,
    @Expose
    @SerializedName("right_subtitle")
    val rightSubtitle: TextData?,
    @Expose
    @SerializedName("click_action")
    val actionItemData: ActionItemData? = null,
) : SpanMarker2, UniversalRvData
