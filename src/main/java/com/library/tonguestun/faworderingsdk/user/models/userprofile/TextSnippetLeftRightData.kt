/*
 * Snippet data with left and right text plus an optional click action, built for
 * "text_snippet_left_right"; missing keys leave fields null.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData

class TextSnippetLeftRightData(
    @Expose @SerializedName("left_text") val leftText: TextData? = null,
    @Expose @SerializedName("right_text") val rightText: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
)
