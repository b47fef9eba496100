/*
 * Describes a text input entry of a form: a title, the nested TextFieldData found under the
 * text_field key, and an id.
 */
package com.library.zomato.ordering.instructions.data.formField

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.zomato.ui.lib.data.text.TextData

data class TextFieldModel(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("text_field")
    val textFieldData: TextFieldData? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null
) : FormField
