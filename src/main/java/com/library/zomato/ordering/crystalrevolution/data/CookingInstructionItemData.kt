/*
 * Holds one item's cooking-instruction entry as Gson parses it: the item id, postback params, a
 * left image, title and subtitle text, and the text field settings. Every field is nullable, so a
 * missing key leaves that field null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

data class CookingInstructionItemData(
    @SerializedName("item_id")
    @Expose
    val itemId: String?,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String?,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData?,
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1: TextData?,
    @SerializedName("textfield")
    @Expose
    val textFieldData: TextFieldData?
)
