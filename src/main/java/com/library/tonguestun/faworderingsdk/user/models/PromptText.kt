/*
 * Holds a title and yes and no button labels, like PromptDetails but without subtext; RatingPrompt
 * uses it for its no branch.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromptText {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("yes_button_text")
    @Expose
    val yesButtonText: String? = null

    @SerializedName("no_button_text")
    @Expose
    val noButtonText: String? = null

}
