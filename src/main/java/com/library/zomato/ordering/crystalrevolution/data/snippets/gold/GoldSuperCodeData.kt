/*
 * Carries the text for a gold super code and its copy, read by Gson from the JSON keys code and
 * copy.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class GoldSuperCodeData(

    @Expose
    @SerializedName("code")
    val superCode: TextData? = null,

    @Expose
    @SerializedName("copy")
    val superCodeCopy: TextData? = null
)
