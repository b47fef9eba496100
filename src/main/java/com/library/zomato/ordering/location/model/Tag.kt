/*
 * Models a tag read by Gson, pairing title text with background and border colours, a mutable
 * selection flag and an optional text field.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * tagText and tagColorData have no defaults, so both must be passed when building a Tag in code.
 */
data class Tag(
    @SerializedName("title")
    @Expose
    val tagText: TextData?,

    @SerializedName("bg_color")
    @Expose
    val tagColorData: ColorData?,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,

    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean? = null,

    @Expose
    @SerializedName("other_textfield")
    var otherTextField: TextField? = null

) : Serializable
