/*
 * Carries the server payload for adding cooking instructions: a header title, the instruction
 * items to list and optional bottom text, each read by Gson from the JSON key named in its
 * SerializedName annotation.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.data.CookingInstructionItemData
import com.zomato.ui.lib.data.text.TextData

data class AddCookingInstructionAction(
        @SerializedName("header_title") @Expose val headerTitle: String?,
        @SerializedName("items") @Expose val cookingInstructionItemList: List<CookingInstructionItemData>?,
        @SerializedName("bottom_text") @Expose val bottomText: TextData?)
