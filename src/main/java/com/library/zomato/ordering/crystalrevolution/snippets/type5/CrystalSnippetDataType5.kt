/*
 * Holds the data for a snippet with a title, a text field and a bottom button, read from the JSON
 * keys "title", "textfield" and "bottom_button".
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.TextFieldData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.organisms.BaseSnippetData
import com.zomato.ui.lib.organisms.snippets.helper.SpanMarker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * All three fields are nullable, so a key missing from the JSON leaves its field null, and each
 * consumer must check for that.
 */
data class CrystalSnippetDataType5(
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("textfield") @Expose val textField: TextFieldData?,
    @SerializedName("bottom_button") @Expose val bottomButton: ButtonData?
) : BaseSnippetData(), SpanMarker, UniversalRvData
