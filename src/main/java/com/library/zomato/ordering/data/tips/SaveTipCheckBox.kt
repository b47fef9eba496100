/*
 * Gson-mapped checkbox with an optional title and a mutable checked flag that defaults to false.
 */
package com.library.zomato.ordering.data.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SaveTipCheckBox(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("is_checked")
    var isChecked: Boolean? = false
)
