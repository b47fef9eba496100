/*
 * Holds the wording of a yes/no prompt: a title, subtext and two button labels, read by Gson, each
 * left null when its key is absent.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromptDetails {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("subtext")
    @Expose
    val subtext: String? = null

    @SerializedName("yes_button_text")
    @Expose
    val yesButtonText: String? = null

    @SerializedName("no_button_text")
    @Expose
    val noButtonText: String? = null
}
