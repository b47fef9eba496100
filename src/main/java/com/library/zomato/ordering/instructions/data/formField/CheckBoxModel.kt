/*
 * Describes one checkbox entry of a form, read by Gson from the title, subtitle, is_checked and id
 * keys.
 */
package com.library.zomato.ordering.instructions.data.formField

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class CheckBoxModel(
    @Expose
    @SerializedName("title")
    val title: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,
    @Expose
    @SerializedName("is_checked")
    var isChecked: Boolean? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null
) : FormField
