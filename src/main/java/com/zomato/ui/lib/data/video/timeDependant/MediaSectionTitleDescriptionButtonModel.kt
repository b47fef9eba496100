/*
 * Section item for type TITLE_DESCRIPTION_BUTTON, holding a title, a description and a button. The
 * description is read from the key subtitle, or from description when the JSON uses that alternate
 * key instead.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

class MediaSectionTitleDescriptionButtonModel(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,

    @Expose
    @SerializedName(value = "subtitle", alternate = ["description"])
    val description: TextData? = null,

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
) : VideoTimeDependantSectionItem()
