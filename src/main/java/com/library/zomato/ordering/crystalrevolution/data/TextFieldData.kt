/*
 * Gson-parsed text input field that serves as a FormField. Because it is Serializable, Java
 * serialization also writes title, placeholder and text, so their types must be Serializable when
 * they are set.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.instructions.data.formField.FormField
import com.zomato.ui.lib.data.text.TextData

import java.io.Serializable

data class TextFieldData(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("is_inactive")
    val isInactive: Boolean?,
    @Expose
    @SerializedName("placeholder")
    val placeholder: TextData?,
    @Expose
    @SerializedName("value")
    var text: TextData?,
    @Expose
    @SerializedName("max_text_length")
    val maxTextLength: Int?,

    @Expose
    @SerializedName("id")
    var id: String? = null,

    var shouldBeFocusedAtStart: Boolean = false
) : FormField, Serializable
