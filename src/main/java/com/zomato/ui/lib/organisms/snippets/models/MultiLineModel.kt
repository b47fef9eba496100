/*
 * One line of BGLayoutType1Data's vertical_subtitles: the label's text data and its bottom_padding
 * value, both nullable.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class MultiLineModel(
        @SerializedName("bottom_padding")
        @Expose
        val bottomPadding: Int?,
        @SerializedName("label")
        @Expose
        val textData: TextData?
)
