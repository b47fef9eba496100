/*
 * Data for bg_layout_type_1: an optional action button plus vertical_subtitles lines, each a
 * MultiLineModel carrying a label and its bottom padding.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

data class BGLayoutType1Data(
        @SerializedName("action_button")
        @Expose
        val actionButton: ButtonData?,
        @SerializedName("vertical_subtitles")
        @Expose
        val multiLineModel: List<MultiLineModel>?
)
