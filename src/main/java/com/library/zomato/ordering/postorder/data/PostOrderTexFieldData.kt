/*
 * Holds a text-field row with a title, a placeholder and a text value read by Gson.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * The "prev_instruction" key is read into text. The field is nullable, so the property is null
 * when the key is missing.
 */
data class PostOrderTexFieldData(
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("placeholder")
    @Expose
    val placeholder: TextData?,
    @SerializedName("prev_instruction")
    @Expose
    val text: String?
) : PostOrderBaseData(), UniversalRvData
