/*
 * Wording for UserAttributes.appRatingDetails: its own title and button labels, plus nested
 * PromptDetails under yes and PromptText under no, all nullable Gson fields.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingPrompt {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("yes_button_text")
    @Expose
    val yesButtonText: String? = null

    @SerializedName("no_button_text")
    @Expose
    val noButtonText: String? = null

    @SerializedName("yes")
    @Expose
    val yes: PromptDetails? = null

    @SerializedName("no")
    @Expose
    val no: PromptText? = null

}
